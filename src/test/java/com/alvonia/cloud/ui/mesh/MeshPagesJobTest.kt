/*
 * Runs the mesh pages against the router that RouterPages provides, checking each action by the
 * call the router's model records or by the node data it now returns. Each test opens a page
 * directly with open, or walks there from the home page. It waits with until for the list to fill
 * or the call to arrive, lays rows out with rows() so children can be tapped, and follows any
 * activity a tap starts. node re-reads the model each time, so polls on it see the changes that a
 * switch or rename makes.
 */
package com.alvonia.cloud.ui.mesh

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cloud.InputDialogFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.clearTapGuard
import com.alvonia.cloud.tapView
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.ui.client.ClientPagesJobTest.Companion.rows
import com.alvonia.cloud.ui.client.ClientsActivity
import com.alvonia.cloudapp.R
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The mesh pages against the router stand-in: home list, node name and LED, disabling a node,
 * pairing a new node, uplink change, offline nodes, a node's clients, the trouble guide.
 */
@RunWith(RobolectricTestRunner::class)
class MeshPagesJobTest {
    companion object {
        lateinit var router: RouterPages

        /**
         * One router serves every test of the class; it is closed in stop after the last.
         */
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() {
        // The tap guard is cleared before each test, so the first tap is not held back by an
        // earlier test's tap.
        router.login()
        clearTapGuard()
    }

    /** The node of the stand-in's mesh list, as the home page hands it on. */
    private fun node(index: Int): Mesh = Gson().fromJson(router.model.get("mesh.get_clients")!!.asJsonArray[index], Mesh::class.java)

    /**
     * Skips the home page: the node comes in as mesh_item and the count as mesh_count, which are
     * the extras that the mesh list hands on.
     */
    private fun openNode(index: Int) = router.open(MeshDetailActivity::class.java, "router") {
        putExtra("mesh_item", node(index) as android.os.Parcelable)
        putExtra("mesh_count", 2)
    }

    /** Node [index]'s page, as the router's home page's mesh entry and the mesh list's row open it. */
    private fun nodeFromHome(index: Int): MeshDetailActivity {
        val home = router.home()
        tapView(home.findViewById(R.id.mesh_entry))
        val meshes = router.follow(home, MeshHomeActivity::class.java)
        val list = meshes.supportFragmentManager.fragments.first { it is MeshesFragment }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list must hold both nodes, and rows() lay them out, before getChildAt can reach a
        // row.
        router.until { (list.adapter?.itemCount ?: 0) == 2 }
        list.rows()
        list.getChildAt(index).performClick()
        return router.follow(meshes, MeshDetailActivity::class.java)
    }

    @Test
    fun theHomePageListsTheNodesAndARowOpensItsDetails() {
        val home = router.open(MeshHomeActivity::class.java, "router")
        val list = home.supportFragmentManager.fragments.first { it is MeshesFragment }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        router.until { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, list.rows())
        // Switching to the topology tab must leave the node list's rows tappable; the row tap
        // below still opens the detail page.
        home.binding.radioGroup.check(R.id.topo_radio)
        router.until { home.supportFragmentManager.fragments.first { it is MeshTopoFragment }.isVisible }
        list.getChildAt(1).performClick()
        val detail = router.follow(home, MeshDetailActivity::class.java)
        // The detail page gets the tapped row's node, so its name matches node 1's in the model.
        assertEquals(node(1).name, detail.intent.getParcelableExtra("mesh_item", Mesh::class.java)!!.name)
    }

    @Test
    fun theLedSwitchTurnsTheNodesLedOff() {
        val detail = nodeFromHome(1)
        val led = detail.binding.roundSwitch2.switchButton
        // The node reports its LEDs on.
        assertTrue(led.isChecked)
        // The switch is set pressed before the change, as a touch would leave it; node 0 staying
        // on shows that only the tapped node changed.
        led.isPressed = true
        led.isChecked = false
        router.until { node(1).sysreport?.ledstatus == "off" }
        assertEquals("on", node(0).sysreport?.ledstatus)
    }

    @Test
    fun aRenamedNodeKeepsItsNewName() {
        val detail = nodeFromHome(1)
        tapView(detail.binding.shareSection.modifyNameButton)
        ShadowLooper.idleMainLooper()
        val dialog = detail.supportFragmentManager.findFragmentByTag("modify_name") as InputDialogFragment
        dialog.binding.searchInput.setText("Attic")
        dialog.binding.summaryView.performClick()
        router.until { node(1).name == "Attic" }
        // The page writes the name once the router has answered, which may come a moment later.
        router.until { detail.binding.shareSection.nameText.text.toString() == "Attic" }
        // Opened again from the mesh list, the node's header shows the name the router keeps.
        val again = nodeFromHome(1)
        router.until { again.binding.shareSection.nameText.text.toString() == "Attic" }
    }

    @Test
    fun switchingANodeOffDisablesItAndClosesItsPage() {
        val detail = openNode(1)
        val power = detail.binding.roundSwitch1.switchButton
        // Checked first, so that setting it false is a real change, and pressed as a touch would
        // leave it.
        power.isChecked = true
        power.isPressed = true
        power.isChecked = false
        router.until { detail.isFinishing }
        // The node is disabled by one set_disabled call carrying its id and 1, after which the
        // page finishes.
        assertEquals("mesh.set_disabled [\"00aabbccdd02\",1]", router.model.calls.first { it.startsWith("mesh.set_disabled") })
    }

    @Test
    fun aFoundNodeIsListedAndATapPairsIt() {
        val page = router.open(MeshScanActivity::class.java, "router")
        router.until { (page.binding.recyclerView.adapter?.itemCount ?: 0) == 1 }
        // With one node found, contentLayout is gone and the list shows a single row.
        assertEquals(View.GONE, page.binding.contentLayout.visibility)
        assertEquals(1, page.binding.recyclerView.rows())
        page.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.P).performClick()
        router.until { router.model.calls.any { it.startsWith("mesh.smt_add") } }
        // The tap leads to an smt_add call, and the model then reports the pairing's status as
        // success.
        assertEquals("success", router.model.get("mesh.smt_devices")!!.asJsonObject["5e1f"].asJsonObject["status"].asString)
    }

    @Test
    fun theUplinksAreListedAndATapMovesTheNode() {
        val page = router.open(MeshUplinkActivity::class.java, "router") {
            putExtra("mesh_id", "00aabbccdd02")
            putExtra("mesh_uplink_id", "000000000000")
        }
        router.until { (page.binding.recyclerView.adapter?.itemCount ?: 0) == 2 }
        page.binding.recyclerView.rows()
        // Row 1, the second uplink, is tapped; the roaming call carries the node's id, then that
        // uplink's id.
        page.binding.recyclerView.getChildAt(1).performClick()
        router.until { router.model.calls.any { it.startsWith("mesh.uplinks_roaming") } }
        assertEquals("mesh.uplinks_roaming [\"00aabbccdd02\",\"00aabbccdd04\"]", router.model.calls.first { it.startsWith("mesh.uplinks_roaming") })
    }

    @Test
    fun anOfflineNodeIsRemovedFromItsList() {
        val offline = Mesh("00aabbccdd05", "Node-3", "00:AA:BB:CC:DD:05")
        val page = router.open(OfflineMeshActivity::class.java, "router") { putParcelableArrayListExtra("mesh_list", arrayListOf(offline)) }
        assertEquals(1, page.binding.recyclerView.rows())
        // A long press asks through the delete_mesh dialog; its action button removes the row, and
        // the model records set_disabled with the node's id and 1.
        page.binding.recyclerView.getChildAt(0).performLongClick()
        router.until { page.supportFragmentManager.findFragmentByTag("delete_mesh")?.view != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("delete_mesh")!!
        dialog.requireView().findViewById<View>(R.id.action_button).performClick()
        router.until { page.binding.recyclerView.adapter!!.itemCount == 0 }
        assertEquals("mesh.set_disabled [\"00aabbccdd05\",1]", router.model.calls.first { it.startsWith("mesh.set_disabled") })
    }

    @Test
    fun aNodesClientListShowsTheClientsOnThatNode() {
        val detail = openNode(1)
        detail.binding.menuLayout.performClick()
        val clients = router.follow(detail, ClientsActivity::class.java)
        val list = clients.supportFragmentManager.fragments.first { it is com.alvonia.cloud.ui.client.ClientsFragment }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        router.until { (list.adapter?.itemCount ?: 0) == 1 }
        // The clients page is opened for this node, so the client call carries the node's id.
        assertTrue(router.model.calls.any { it.contains("mesh.get_devices") && it.contains("00aabbccdd02") })
    }

    @Test
    fun theTroubleDialogOpensTheGuideWhoseLastStepNeedsTheAgreeBox() {
        val scan = router.open(MeshScanActivity::class.java, "router")
        scan.binding.emptyText.performClick()
        router.until { scan.supportFragmentManager.findFragmentByTag("mesh_trouble")?.view != null }
        val dialog = scan.supportFragmentManager.findFragmentByTag("mesh_trouble")!!
        // The trouble dialog itself has no next_button; that button belongs to the guide page that
        // power_item opens.
        assertTrue(dialog.requireView().findViewById<View>(R.id.next_button) == null)
        dialog.requireView().findViewById<TextView>(R.id.power_item).performClick()
        val guide = router.follow(scan, MeshTroubleActivity::class.java)
        // Two taps reach the last step, where the agree box shows and next stays disabled until
        // the box is checked; the third tap then closes the guide.
        guide.binding.nextButton.performClick()
        guide.binding.nextButton.performClick()
        assertEquals(View.VISIBLE, guide.binding.agreeCheckBox.visibility)
        assertFalse(guide.binding.nextButton.isEnabled)
        guide.binding.agreeCheckBox.isChecked = true
        guide.binding.nextButton.performClick()
        assertTrue(guide.isFinishing)
    }
}
