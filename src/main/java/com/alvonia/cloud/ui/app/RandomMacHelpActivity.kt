/*
 * A help screen with no behaviour of its own: the base activity drives it, using the
 * activity-scoped view model and the binding inflated from the help layout.
 */
package com.alvonia.cloud.ui.app

import app.cloud.PhoneBoundViewModel
import app.cloud.RandomMacHelpBinding
import com.alvonia.cloud.base.BaseActivity

/**
 * The help page the client lists link to: why a device with a random (private) MAC address shows
 * up as a new client, and how to avoid it.
 */
class RandomMacHelpActivity : BaseActivity<PhoneBoundViewModel, RandomMacHelpBinding>() {

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    override fun createBinding(): RandomMacHelpBinding = RandomMacHelpBinding.inflate(layoutInflater)
}
