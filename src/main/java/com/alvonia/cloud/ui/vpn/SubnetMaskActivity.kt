/*
 * Offers three common subnet masks as preset choices in the shared custom input screen. Any typed
 * value that IpAddressUtils does not accept as a mask is rejected.
 */
package com.alvonia.cloud.ui.vpn

import app.cloud.IpAddressUtils
import com.alvonia.cloud.base.CustomInputActivity
import com.alvonia.cloud.ui.view.SelectionItem
import com.alvonia.cloudapp.R

class SubnetMaskActivity : CustomInputActivity() {
    override fun initSelectionItems() {
        setSelectionItems(
            listOf<SelectionItem>(
                com.alvonia.cloud.ui.view.SelectionItem(
                    "255.255.255.0", "255.255.255.0"
                ), com.alvonia.cloud.ui.view.SelectionItem("255.255.0.0", "255.255.0.0"),
                com.alvonia.cloud.ui.view.SelectionItem("255.0.0.0", "255.0.0.0")
            )
        )
    }

    /**
     * Returns null when the mask passes. Otherwise the returned string is the error text.
     */
    override fun validateInput(input: String): String? {
        if (!IpAddressUtils.INSTANCE.isValidMask(input)) {
            return getString(R.string.invalid_subnet_mask)
        }
        return null
    }
}
