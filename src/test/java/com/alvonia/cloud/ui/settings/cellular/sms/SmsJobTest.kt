/*
 * Drives the SMS pages of a "cellular" router against a router model that holds two conversations,
 * reaching them from the home page's full settings list after the SIM is unlocked. The tests share
 * that store and run in name order, so each one sees what the earlier ones left behind. The send
 * test adds a message to the 5550101 conversation without creating a new conversation. The switch
 * test turns SMS off and then on again, and the delete test, last in the order, removes 5550102.
 * Router calls are checked as recorded strings made of a method name followed by its JSON
 * arguments.
 */
package com.alvonia.cloud.ui.settings.cellular.sms

import android.view.View
import android.widget.EditText
import app.cloud.ConfirmDialogFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.tapView
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The SMS pages as the cellular router's home page opens them (its full settings list's SMS row),
 * against a router that holds two conversations. The tests share its SMS store and run in name
 * order.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SmsJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass
        @JvmStatic
        fun start() {
            router = RouterPages("cellular")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            router.close()
        }
    }

    @Before
    fun login() = router.login()

    /** The SMS page from the home page, the SIM unlocked as its owner does. */
    private fun smsHome(): SmsHomeActivity {
        val home = router.home()
        router.unlockSim(home)
        return router.openFromAllSettings(home, home.getString(R.string.sms), SmsHomeActivity::class.java)
    }

    /**
     * Returns the phone number of each conversation in the router model, in stored order.
     */
    private fun phones() = router.model.get("cellular.sms")!!.asJsonArray.map { it.asJsonObject.get("phone").asString }

    /** The inbox lists both conversations; the newest opens with its two messages. */
    @Test
    fun inboxListsConversationsAndOneOpens() {
        val home = smsHome()
        val list = home.binding.mRecyclerView
        // Two rows with a bound first row mean the list has loaded; the first row is the newest
        // conversation.
        router.until { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = router.follow(home, SmsDetailActivity::class.java)
        router.until { detail.binding.mRecyclerView.adapter?.itemCount == 2 }
        // The read call recorded for 5550101 shows that the first row was that number's
        // conversation.
        assertTrue(router.model.calls.contains("cellular.read_sms [\"5550101\",1,50]"))
    }

    /** A new message reaches the router; one of 71 characters is refused with sms_too_long. */
    @Test
    fun messageSentAndLongOneRefused() {
        val home = smsHome()
        // The test waits for the compose entry to turn enabled before pressing it.
        router.until { home.binding.mContainerLeft.isEnabled }
        home.binding.mContainerLeft.performClick()
        val compose = router.follow(home, NewMessageActivity::class.java)
        router.until { compose.findViewById<View>(R.id.first_input) != null }
        compose.findViewById<EditText>(R.id.first_input).setText("5550101")
        val text = compose.findViewById<EditText>(R.id.second_input)
        text.setText("x".repeat(71))
        compose.getDoneButton().performClick()
        // The 71-character body is refused before any call is made: the latest toast carries
        // sms_too_long and no send_sms call has been recorded.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sms_too_long), ShadowToast.getTextOfLatestToast())
        assertFalse(router.model.calls.any { it.startsWith("cellular.send_sms") })
        // The number field still holds 5550101, so only the body changes before the second press.
        text.setText("On my way")
        compose.getDoneButton().performClick()
        router.until { router.model.calls.contains("cellular.send_sms [\"5550101\",\"On my way\"]") }
        // The sent message is appended as the last entry of the router's SMS list.
        val last = router.model.get("cellular.sms")!!.asJsonArray.last().asJsonObject
        assertEquals("On my way", last.get("content").asString)
    }

    /** SMS turned off on the router shows the page off; turning the switch on enables it and lists the inbox. */
    @Test
    fun smsEnabled() {
        val on = smsHome()
        val onSwitch = on.binding.mFooter.switchButton
        // The switch reads on once the page shows the router's state, and pressing it turns SMS
        // off on the router, which the next part of the test needs.
        router.until { onSwitch.isChecked }
        onSwitch.isPressed = true
        onSwitch.performClick()
        router.until { router.model.get("cellular.get_sms")!!.asJsonObject.get("enabled").asInt == 0 }
        // The page is reopened with SMS off on the router, and it opens with its content area
        // INVISIBLE.
        val home = smsHome()
        router.until { home.binding.mContainer.visibility == View.INVISIBLE }
        val switch = home.binding.mFooter.switchButton
        switch.isPressed = true
        switch.performClick()
        // There are two rows again because the message sent earlier went into an existing
        // conversation.
        router.until { home.binding.mRecyclerView.adapter?.itemCount == 2 }
        assertEquals(1, router.model.get("cellular.get_sms")!!.asJsonObject.get("enabled").asInt)
    }

    /** Deleting from a conversation's menu removes its message from the router. */
    @Test
    fun theOlderConversationIsDeleted() {
        val home = smsHome()
        val list = home.binding.mRecyclerView
        router.until { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // The older conversation, under the newest.
        tapView(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val detail = router.follow(home, SmsDetailActivity::class.java)
        // The read call recorded for 5550102 shows that row 1 was that conversation.
        router.until { router.model.calls.contains("cellular.read_sms [\"5550102\",1,50]") }
        // Runs the work queued on the main looper, so the detail page's menu icon is in place
        // before it is read with !!.
        ShadowLooper.idleMainLooper()
        detail.getMenuIconView()!!.performClick()
        // The delete confirmation is shown under the tag "change_device_pwd", and its inline
        // primary button confirms it.
        router.until { detail.supportFragmentManager.findFragmentByTag("change_device_pwd")?.view != null }
        (detail.supportFragmentManager.findFragmentByTag("change_device_pwd") as ConfirmDialogFragment).binding.inlinePrimaryButton.performClick()
        router.until { router.model.calls.contains("cellular.delete_sms [\"5550102\"]") }
        // The deleted number is gone, while the conversation from the earlier tests is still
        // there.
        assertFalse(phones().contains("5550102"))
        assertTrue(phones().contains("5550101"))
    }
}
