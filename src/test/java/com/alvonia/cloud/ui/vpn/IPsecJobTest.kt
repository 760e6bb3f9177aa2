/*
 * Adds an IPsec site. From the IPsec list, the add button opens the edit page, where dead peer
 * detection, the site's fields and a pre-shared key are filled in. The advanced page is then built
 * by hand from the edit page's request, two encryption choices are made there, and its result is
 * handed back. The test saves and checks the router model's single stored policy against the
 * chosen values.
 */
package com.alvonia.cloud.ui.vpn

import app.cloud.AppUtils
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.clearTapGuard
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An IPsec site added from the IPsec page, with its dead peer detection, and its phase 1 and 2 set on the advanced page. */
@RunWith(RobolectricTestRunner::class)
class IPsecJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /**
     * Reads the stored site policies from the model's vpn.get_conf reply, under ipsecs2s and then
     * policies. The !! throws if the model has no such reply.
     */
    private fun sites() = router.model.get("vpn.get_conf")!!.asJsonObject["ipsecs2s"].asJsonObject["policies"].asJsonArray

    @Test
    fun aSiteIsSavedWithItsPhaseOneAndTwo() {
        val list = router.open(IPsecActivity::class.java)
        // The list page has loaded once its vpn.get_conf request for ipsecs2s appears in the
        // model's calls.
        router.until { router.model.calls.contains("vpn.get_conf [\"ipsecs2s\"]") }
        list.binding.addPolicyButton.performClick()
        // router.follow returns the edit page that the list page started.
        val edit = router.follow(list, EditIPsecActivity::class.java)
        // Dead peer detection, whose action is picked from the list the page offers.
        edit.binding.itemDpdEnable.switchButton.isChecked = true
        router.until { edit.binding.itemDpdAction.root.isShown }
        // Entry 1 of the action list is the one that saves as clear, as the final assertion
        // checks.
        edit.binding.itemDpdAction.selectedName.setSelection(1)
        edit.binding.itemDpdDelay.inputValue.setText("30")
        // The timeout row uses inputView, while the other rows use inputValue.
        edit.binding.itemDpdTimeout.inputView.setText("2")
        edit.binding.itemPolicyName.inputValue.setText("branch")
        edit.binding.itemGateway.inputValue.setText("branch.example.net")
        edit.binding.itemLocalSubnet.inputValue.setText("192.168.1.0/24")
        edit.binding.itemRemoteSubnet.inputValue.setText("192.168.50.0/24")
        edit.binding.itemPreSharedKey.inputValue.setText("shared-secret")

        edit.binding.itemAdvanced.root.performClick()
        // The advanced page is opened for a result. Its intent is taken from the started request
        // and the activity is built from it, so that its result can be delivered back by hand.
        val request = shadowOf(edit).nextStartedActivityForResult
        val advanced = Robolectric.buildActivity(IPsecAdvancedActivity::class.java, request.intent).setup().get()
        advanced.binding.p1EncField.selectedName.setSelection(1)
        advanced.binding.p2EncField.selectedName.setSelection(2)
        // The chosen texts are read from the lists themselves, so the assertions compare against
        // whatever names those positions show.
        val phase1 = AppUtils.getSelectionText(advanced.binding.p1EncField.selectedName)
        val phase2 = AppUtils.getSelectionText(advanced.binding.p2EncField.selectedName)
        // The tap guard is cleared before each menu tap in these tests.
        clearTapGuard()
        advanced.menuIconView!!.performClick()
        // The advanced page's result code and intent are delivered to the edit page as the answer
        // to the same request.
        shadowOf(edit).receiveResult(request.intent, shadowOf(advanced).resultCode, shadowOf(advanced).resultIntent)

        // The edit page's save icon is waited on until it is enabled, after the advanced result
        // has arrived.
        router.until { edit.menuIconView?.isEnabled == true }
        clearTapGuard()
        edit.menuIconView!!.performClick()
        // The save is complete once exactly one policy is stored.
        router.until { sites().size() == 1 }
        val site = sites()[0].asJsonObject
        assertEquals("branch", site["policy_name"].asString)
        assertEquals("192.168.50.0/24", site["remote_subnet"].asString)
        assertEquals(phase1, site["p1_encryption_algorithm"].asString)
        assertEquals(phase2, site["p2_encryption_algorithm"].asString)
        assertEquals("clear", site["dpdaction"].asString)
    }
}
