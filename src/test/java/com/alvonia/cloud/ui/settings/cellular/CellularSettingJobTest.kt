/*
 * Drives the cellular settings page, reached through the home page's Cellular row, on two routers:
 * a dual-SIM "cellular" router and a single-SIM "cellular_single_sim" router. The APN test edits
 * SIM 1's APN, adds an LTE band and reads the router's network.4g section back. The data plan
 * tests reset the process-wide support_cellular_data flag, wait for the home page to set it again,
 * open the data tab and save a monthly amount. The last test calls the plan fragment's value
 * conversions directly, with no page at all.
 */
package com.alvonia.cloud.ui.settings.cellular

import android.view.View
import app.cloud.SimFragment
import com.alvonia.cloud.App
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.tapView
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cellular settings page of a dual-SIM cellular router as its home page's Cellular row opens
 * it, with the data plan tab since the router reports its SIMs' plans.
 */
@RunWith(RobolectricTestRunner::class)
class CellularSettingJobTest {
    companion object {
        lateinit var router: RouterPages

        /** A cellular router with one SIM slot, so one data plan. */
        lateinit var singleSim: RouterPages

        @BeforeClass
        @JvmStatic
        fun start() {
            router = RouterPages("cellular")
            singleSim = RouterPages("cellular_single_sim")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            router.close()
            singleSim.close()
        }
    }

    /**
     * Logs in only router; the single-SIM test logs its own router in.
     */
    @Before
    fun login() = router.login()

    /** A new APN for SIM 1 and a second LTE band reach the router's 4g section. */
    @Test
    fun apnAndTwoBandsSaved() {
        val home = router.home()
        router.unlockSim(home)
        val page = router.openRow(home, home.getString(R.string.cellular), CellularSettingActivity::class.java)
        // first() throws unless the APN fragment is already among the page's fragments when
        // openRow returns.
        val apn = page.supportFragmentManager.fragments.filterIsInstance<CellularApnFragment>().first()
        val bands = apn.binding.layoutLteBands.bandsList
        // The form's starting values are taken a second after the settings arrive.
        router.until { bands.findViewHolderForAdapterPosition(2) != null && apn.initialValue != null }
        // SIM 1's form is the first SimFragment among the APN fragment's child fragments.
        val sim1 = apn.childFragmentManager.fragments.filterIsInstance<SimFragment>().first()
        sim1.binding.content.apnItem.inputView.setText("iot.example")
        // B7, the third of the modem's bands
        bands.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The test waits for save to turn on after the edits rather than pressing it at once.
        router.until { apn.binding.saveButton.isEnabled }
        apn.binding.saveButton.performClick()
        // The set_conf call marks the save; the 4g section is read from conf.get_all only
        // afterwards.
        router.until { router.model.calls.any { it.startsWith("cellular.set_conf") } }
        val saved = router.model.get("conf.get_all")!!.asJsonObject.getAsJsonObject("network").getAsJsonObject("4g")
        assertEquals("iot.example", saved.get("apn1").asString)
        // Trace: B3 was already on, and tapping the third row adds B7. The bands are saved as
        // their numbers joined by a space, "3 7".
        assertEquals("3 7", saved.get("ltebands").asString)
    }

    /** SIM 1's monthly plan is saved; the alert SMS takes no more than 70 characters. */
    @Test
    fun planSavedAndLongAlertRefused() {
        // The flag is kept process-wide; an earlier test's device left its own there.
        App.f().support_cellular_data = null
        val home = router.home()
        router.unlockSim(home)
        // The home page asks for the SIMs' data plans once it knows the router has SIMs.
        router.until { App.f().support_cellular_data == true }
        val page = router.openRow(home, home.getString(R.string.cellular), CellularSettingActivity::class.java)
        assertEquals(View.VISIBLE, page.binding.modeGroup.visibility)
        tapView(page.findViewById(R.id.dataButton))
        val data = page.supportFragmentManager.fragments.filterIsInstance<CellularDataFragment>().first()
        // A dual-SIM router gives two plan fragments, and the test waits until both have views
        // before it takes the first one, SIM 1's.
        router.until { data.childFragmentManager.fragments.size == 2 && data.childFragmentManager.fragments.all { it.view != null } }
        val plan = data.childFragmentManager.fragments.first() as CellularDataConfigFragment
        plan.binding.inputAlertMsg.setText("x".repeat(71))
        // Typing 71 characters leaves 70 in the field, so the input itself caps the alert text.
        assertEquals(70, plan.binding.inputAlertMsg.text!!.length)
        plan.binding.monthlyDataItem.inputView.setText("6")
        // The title text acts as the save control, and it turns enabled only after the edits.
        router.until { data.binding.titleText.isEnabled }
        data.binding.titleText.performClick()
        router.until { router.model.calls.any { it.startsWith("cellular.set_data") } }
        val saved = router.model.get("cellular.get_data")!!.asJsonArray[0].asJsonObject
        // The "6" that was typed is taken in g and stored in kB: 6 × 1,000,000 = 6000000. The
        // alert text is stored at its capped 70 characters.
        assertEquals("6000000", saved.get("monthly_data").asString)
        assertEquals("x".repeat(70), saved.get("alertsms").asString)
    }

    /** A single-SIM router's data plan page: its one plan is the page shown, and it is saved. */
    @Test
    fun theOnePlanOfASingleSimRouterIsSaved() {
        // Clears whatever an earlier test left in the flag, so the wait below sees this router's
        // answer.
        App.f().support_cellular_data = null
        // Logged in here because the @Before step logs in only router.
        singleSim.login()
        val home = singleSim.home()
        singleSim.until { App.f().support_cellular_data == true }
        val page = singleSim.openRow(home, home.getString(R.string.cellular), CellularSettingActivity::class.java)
        tapView(page.findViewById(R.id.dataButton))
        val data = page.supportFragmentManager.fragments.filterIsInstance<CellularDataFragment>().first()
        // With one SIM there is exactly one plan fragment, and it is the page shown.
        singleSim.until { data.childFragmentManager.fragments.size == 1 && data.childFragmentManager.fragments[0].view != null }
        val plan = data.childFragmentManager.fragments[0] as CellularDataConfigFragment
        plan.binding.monthlyDataItem.inputView.setText("6")
        singleSim.until { data.binding.titleText.isEnabled }
        data.binding.titleText.performClick()
        singleSim.until { singleSim.model.calls.any { it.startsWith("cellular.set_data") } }
        assertEquals("6000000", singleSim.model.get("cellular.get_data")!!.asJsonArray[0].asJsonObject.get("monthly_data").asString)
    }

    /**
     * The data page shows amounts in MB or GB rounded to two places, and an amount left as shown
     * saves the router's exact value; an edited one is saved in kB.
     */
    @Test
    fun dataAmountsKeepTheirValueUnlessEdited() {
        val plan = CellularDataConfigFragment()
        // Trace: 1234567 kB divided by 1,000,000 is 1.234567, which rounds to "1.23" with the unit
        // "g".
        assertEquals(listOf("1.23", "g"), plan.splitDataValue("1234567")!!.toList())
        // "1.23" in g matches what splitDataValue gives for the stored value, so the exact 1234567
        // is kept rather than 1230000.
        assertEquals("1234567", plan.computeStoredValue("1.23", "g", "1234567"))
        // An edited "2" in m is stored as 2 × 1000 = 2000 kB; the old stored value plays no part.
        assertEquals("2000", plan.computeStoredValue("2", "m", "1234567"))
    }
}
