/*
 * Drives the parental-control screens with Robolectric, using one RouterPages shared by every
 * test. Its model records each call the app sends as a string in calls and holds the reply for
 * each method. Each test taps a screen, then polls with router.until until the model or the page
 * changes, and checks the stored JSON or the page that opens next. The router is made and closed
 * once for the class. Login and an empty parental_control.get_conf are set again before every
 * test, so helpers that seed a profile always start from no profiles.
 */
package com.alvonia.cloud.ui.parent

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cloud.InputDialogFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.clearTapGuard
import com.alvonia.cloud.ui.client.ClientPagesJobTest.Companion.rows
import com.alvonia.cloud.ui.client.ClientScheduleActivity
import com.alvonia.cloud.ui.client.EditRuleActivity
import com.alvonia.cloudapp.R
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The parental-control pages against the router stand-in: create a profile, pause it, its web
 * filter, its schedule (a client's own schedule is in ClientPagesJobTest: only a router without
 * parental control shows it).
 */
@RunWith(RobolectricTestRunner::class)
class ParentalPagesJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() {
        // A fresh login comes before every test. clearTapGuard then runs so that a tap from an
        // earlier test does not affect the first tap here.
        router.login()
        clearTapGuard()
        // Each test starts from the seed's router, which has no profile: it holds four at most,
        // and the tests that make their own would otherwise fill it for the ones after them.
        router.model.set("parental_control.get_conf", JsonArray())
    }

    /** A profile on the stand-in, made as the device makes one. */
    private fun profile(name: String) {
        // Sends the same set_conf call the app sends, with name and desc both set to name.
        // Clearing calls afterwards means later checks on calls see only what the page under test
        // sends.
        router.model.call(JsonParser.parseString("""{"method":"parental_control.set_conf","params":[{"name":"$name","desc":"$name"}]}""").asJsonObject)
        router.model.calls.clear()
    }

    /**
     * Reads get_conf again on every call, so a lambda passed to until sees each new write. It
     * throws if get_conf holds no profile with that name.
     */
    private fun group(name: String) = router.model.get("parental_control.get_conf")!!.asJsonArray.first { it.asJsonObject["name"].asString == name }.asJsonObject

    /**
     * group_desc gets the same value as group_name because profile stores both fields with the
     * same text.
     */
    private fun openProfile(name: String) = router.open(ParentControlActivity::class.java, "router") {
        putExtra("group_name", name)
        putExtra("group_desc", name)
    }

    @Test
    fun aNewProfileIsNamedAndGivenAClient() {
        val list = router.open(GroupListActivity::class.java, "router")
        // The list is tapped only after its first get_conf has gone out, so the add button acts on
        // a loaded page.
        router.until { router.model.calls.any { it.startsWith("parental_control.get_conf") } }
        list.binding.headerContainer.findViewById<View>(R.id.add_button).performClick()
        val create = router.follow(list, CreateProfileActivity::class.java)
        // The next button starts disabled and turns on only once a profile name has been typed;
        // the two asserts check both states.
        val next = create.binding.container.findViewById<TextView>(R.id.confirm_button)
        assertTrue(!next.isEnabled)
        create.binding.inputProfileName.setText("Kids")
        assertTrue(next.isEnabled)
        next.performClick()
        val add = router.follow(create, AddClientsActivity::class.java)
        // The test waits for two client rows. rows() then lays them out, so getChildAt(0) returns
        // a real row whose first child can be clicked to pick one client.
        router.until { (add.binding.recyclerView.adapter?.itemCount ?: 0) == 2 }
        add.binding.recyclerView.rows()
        (add.binding.recyclerView.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        add.binding.headerContainer.findViewById<View>(R.id.confirm_button).performClick()
        // Confirming finishes the page. Only after that is the new profile checked in the model.
        router.until { add.isFinishing }
        // The profile is found by desc, the text that was typed, because the test does not set the
        // name it is stored under.
        val made = router.model.get("parental_control.get_conf")!!.asJsonArray.first { it.asJsonObject["desc"].asString == "Kids" }.asJsonObject
        // One row was tapped, so exactly one MAC is expected in maclist.
        assertEquals(1, made["maclist"].asJsonArray.size())
        // When the add-clients page closes, it starts the profile's own page.
        assertEquals(ParentControlActivity::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)
    }

    @Test
    fun pausingUntilResumedBlocksTheProfile() {
        profile("pause")
        val page = openProfile("pause")
        // The page is tapped only after its get_conf call has gone out.
        router.until { router.model.calls.any { it.contains("parental_control.get_conf") } }
        // The action row opens a popup window. The fifth child of its content view is the entry
        // tapped next, and after the tap block on the profile must read "1".
        page.binding.settingsPanel.actionRow.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        (popup.contentView as ViewGroup).getChildAt(4).performClick()
        router.until { group("pause").has("block") }
        assertEquals("1", group("pause")["block"].asString)
    }

    /** Confirms the message dialog shown under tag in fragments. */
    private fun confirm(fragments: androidx.fragment.app.FragmentManager, tag: String) {
        // The dialog's binding is used only after its view exists, so the wait is on the view, not
        // on the fragment alone.
        router.until { fragments.findFragmentByTag(tag)?.view != null }
        (fragments.findFragmentByTag(tag) as app.cloud.ConfirmDialogFragment).binding.inlinePrimaryButton.performClick()
    }

    @Test
    fun aClientIsTakenOutOfItsProfile() {
        profile("members")
        // This second set_conf adds one device through add_devlist. calls is not cleared here, so
        // the management page starts with that MAC in maclist.
        router.model.call(JsonParser.parseString("""{"method":"parental_control.set_conf","params":[{"name":"members","add_devlist":[{"macaddr":"11:22:33:44:55:66"}]}]}""").asJsonObject)
        val page = router.open(ClientsManagementActivity::class.java, "router") {
            putExtra("group_name", "members")
            putStringArrayListExtra("group_mac_list", arrayListOf("11:22:33:44:55:66"))
        }
        router.until { (page.binding.recyclerView.adapter?.itemCount ?: 0) == 1 }
        page.binding.recyclerView.rows()
        (page.binding.recyclerView.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Tapping the row's first child opens the "device_m" dialog. The test waits for its view
        // before reaching into its binding.
        router.until { page.supportFragmentManager.findFragmentByTag("device_m")?.view != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("device_m") as GroupClientManagerDialog
        dialog.binding.includedLayoutA.root.performClick()
        // tips may still be null at this point, so the wait also looks the tag up again on every
        // poll; the fragment is then looked up afresh before its button is pressed.
        val tips = dialog.childFragmentManager.findFragmentByTag("tips_remove_c")
        router.until { tips?.view != null || dialog.childFragmentManager.findFragmentByTag("tips_remove_c")?.view != null }
        (dialog.childFragmentManager.findFragmentByTag("tips_remove_c") as app.cloud.ConfirmDialogFragment).binding.singleActionButton.performClick()
        // The test passes once the profile's maclist is empty in the model.
        router.until { group("members")["maclist"].asJsonArray.size() == 0 }
    }

    @Test
    fun aProfileIsDeletedFromItsMenu() {
        profile("gone")
        val page = openProfile("gone")
        // The menu is tapped only after the page's view model holds the profile's config.
        router.until { page.viewModel.groupConfigState.value != null }
        page.getMenuIconView()!!.performClick()
        router.until { page.supportFragmentManager.findFragmentByTag("group_m")?.view != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("group_m") as GroupManagerDialog
        // In the "group_m" dialog, the first included row asks to remove the profile, and confirm
        // presses the primary button of the "tips_remove_g" dialog inside it.
        dialog.binding.includedLayoutA.root.performClick()
        confirm(dialog.childFragmentManager, "tips_remove_g")
        router.until { router.model.get("parental_control.get_conf")!!.asJsonArray.none { it.asJsonObject["name"].asString == "gone" } }
    }

    @Test
    fun aDomainIsAddedToTheBlacklistAndABadOneIsRefused() {
        profile("web")
        val page = router.open(WebFilterListActivity::class.java, "router") {
            putExtra("group_name", "web")
            putExtra(WebFilterListActivity.getPageTypeKey(), WebFilterListActivity.getBlacklistType())
        }
        // Each add clears the tap guard first so that a second add right after the first still
        // counts. summaryView is the button that submits the typed text.
        fun add(text: String) {
            clearTapGuard()
            page.binding.layoutAdd.btnAdd.performClick()
            router.until { page.supportFragmentManager.findFragmentByTag("add_web_filter")?.view != null }
            val input = page.supportFragmentManager.findFragmentByTag("add_web_filter") as InputDialogFragment
            input.binding.searchInput.setText(text)
            input.binding.summaryView.performClick()
        }
        add("not a domain")
        // A refused domain sends no set_conf. profile cleared calls, so only this page's calls are
        // checked.
        assertTrue(router.model.calls.none { it.startsWith("parental_control.set_conf") })
        // The refused dialog is dismissed and its tag awaited to clear, so the next add waits for
        // a new dialog instead of finding the old one.
        page.supportFragmentManager.findFragmentByTag("add_web_filter")!!.let { (it as InputDialogFragment).dismiss() }
        router.until { page.supportFragmentManager.findFragmentByTag("add_web_filter") == null }
        add("example.com")
        // The domain must reach the stored blacklist, and the page's list must then show it as one
        // row.
        router.until { group("web")["blacklist"].asJsonArray.size() == 1 }
        router.until { (page.binding.recyclerView.adapter?.itemCount ?: 0) == 1 }
    }

    @Test
    fun aSecondQuickTapOnTheRuleSwitchLeavesItAsSent() {
        profile("quick")
        val page = router.open(WebFilterListActivity::class.java, "router") {
            putExtra("group_name", "quick")
            putExtra(WebFilterListActivity.getPageTypeKey(), WebFilterListActivity.getBlacklistType())
        }
        val rule = page.binding.header.switchRule
        // The switch is marked pressed before the first click, as a finger would leave it.
        rule.isPressed = true
        rule.performClick()
        // The second tap comes at once and is dropped: the switch stays on, as the rule was sent.
        rule.performClick()
        // The sent rule shows in the model as dnsrule "blacklist".
        router.until { group("quick")["dnsrule"]?.asString == "blacklist" }
        assertTrue(rule.isChecked)
    }

    @Test
    fun aProfileScheduleIsAddedAndShowsItsDays() {
        profile("sched")
        // The client schedule page is reused for a profile by passing only group_name.
        val page = router.open(ClientScheduleActivity::class.java, "router") { putExtra("group_name", "sched") }
        router.until { router.model.calls.any { it.startsWith("parental_control.get_conf") } }
        page.binding.addButton.performClick()
        val editor = router.follow(page, EditRuleActivity::class.java)
        val days = editor.binding.listView
        // rows() lays out the day list. Clicking rows 1 and 3 to 6 leaves rows 0 and 2 ticked,
        // which the assert below expects as "Mon Wed".
        days.rows()
        // Untick every day but Monday and Wednesday.
        for (i in listOf(1, 3, 4, 5, 6)) days.getChildAt(i).performClick()
        // The guard is cleared after the five quick day taps so that the save tap counts.
        clearTapGuard()
        editor.binding.titleTwo.performClick()
        router.until { group("sched")["schedule"].asJsonArray.size() == 1 }
        // One schedule entry is stored, with its weekdays joined by a space.
        assertEquals("Mon Wed", group("sched")["schedule"].asJsonArray[0].asJsonObject["weekdays"].asString)
    }
}
