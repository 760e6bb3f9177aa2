/*
 * Shows a device's mesh nodes in two switchable views, a list fragment and a topology fragment,
 * and opens the detail, offline and scan screens from them. Both fragments are created in
 * initDeviceControl, added to one container and toggled by the radio group. Mesh data lives in the
 * view model: linkedMeshes, unreportedMeshes and mqttEnabled fill the extras passed to other
 * screens. loadMeshClients reloads the data once MQTT is ready and whenever a DeviceRefreshEvent
 * arrives. Events that arrive while the activity is paused are merged into one reload on resume.
 */
package com.alvonia.cloud.ui.mesh

import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import app.cloud.ActivityMeshHomeBinding
import app.cloud.DeviceRefreshEvent
import app.cloud.MessageDialogFragment
import app.cloud.MeshViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.data.Mqtt
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeshHomeActivity : BaseActivity<MeshViewModel, ActivityMeshHomeBinding>(), OnMeshActionListener {
    /**
     * Set in init so the flag is already on during construction, before any base-class lifecycle
     * method runs.
     */
    init {
        setEventBusEnabled(true)
    }

    override fun getTitleBarBackground(): Drawable? = defaultTitleBarBackground

    override fun createViewModel(): MeshViewModel {
        // The viewModels() delegate scopes the instance to this activity, so its fragments can
        // share it.
        val meshViewModel: MeshViewModel by viewModels()
        return meshViewModel
    }

    override fun createBinding(): ActivityMeshHomeBinding = ActivityMeshHomeBinding.inflate(layoutInflater)

    override fun clickItem(item: Mesh) {
        val intent = createIntent().apply {
            putExtra("device_model_with_version", getIntent().getStringExtra("device_model_with_version"))
            putExtra("main_mesh_connection", viewModel.mqttEnabled.value)
            // Null lists count as zero, so 3 linked and 1 unreported meshes give a count of 4.
            putExtra("mesh_count", viewModel.linkedMeshes.value.orEmpty().size + viewModel.unreportedMeshes.value.orEmpty().size)
            putExtra("mesh_item", item as Parcelable)
            if (!item.isMainMesh()) {
                if (item.uplink == null) {
                    // This runs before item.uplink is read two lines below, so anything it assigns
                    // to the uplink is included in the extra.
                    viewModel.resolveUplink(viewModel.linkedMeshes.value, item)
                }
                putExtra("mesh_uplink_item", item.uplink as Parcelable)
            }
            setClass(this@MeshHomeActivity, MeshDetailActivity::class.java)
        }
        openActivity(intent)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        binding.btnAction.isEnabled = false
        setupFragments()
    }

    override fun gotoOfflineMesh() {
        val intent = createIntent().apply {
            // The list is attached only when it is non-empty, so the offline screen gets no
            // "mesh_list" extra otherwise.
            if (!viewModel.unreportedMeshes.value.isNullOrEmpty()) {
                putParcelableArrayListExtra("mesh_list", viewModel.unreportedMeshes.value as ArrayList<out Parcelable>)
            }
            setClass(this@MeshHomeActivity, OfflineMeshActivity::class.java)
        }
        openActivity(intent)
    }

    override fun onMqttReady() {
        super.onMqttReady()
        viewModel.loadMeshClients { showEmptyState() }
    }

    override fun onMenuItemClick(menuId: Int) {
        // Only an explicit true opens the scan screen directly. False or null shows a dialog whose
        // primary button goes through checkDeviceConnection, then loads the MQTT config and opens
        // the scan screen.
        if (viewModel.mqttEnabled.value == true) {
            createIntent().apply {
                setClass(this@MeshHomeActivity, MeshScanActivity::class.java)
            }.also { openActivity(it) }
        } else {
            MessageDialogFragment.FACTORY.create(
                message = getString(R.string.X6),
                singleButton = false,
                positiveLabelRes = R.string.i1,
                negativeLabelRes = R.string.t8,
                onPrimaryClick = { checkDeviceConnection() }
            ).show(supportFragmentManager, "main_mesh_disabled")
        }
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem {
        return BaseActivity.AppMenuItem(1, R.mipmap.s)
    }

    val LIST_TYPE = 1
    val TOPO_TYPE = 2
    var currentType = LIST_TYPE
    private lateinit var meshesFragment: MeshesFragment
    private lateinit var meshTopoFragment: MeshTopoFragment

    private fun setupFragments() {
        val topoType = intent.getStringExtra("online_type")
        meshesFragment = MeshesFragment.newInstance()
        meshTopoFragment = MeshTopoFragment.newInstance(topoType)

        // Both fragments go into the same container and are never replaced. switchFragment only
        // shows one and hides the other, so each keeps its state across switches.
        supportFragmentManager.beginTransaction()
            .add(R.id.j3, meshesFragment)
            .add(R.id.j3, meshTopoFragment)
            .commit()

        // The list view is shown first, before the radio listener is attached.
        switchFragment(LIST_TYPE)

        binding.radioGroup.setOnCheckedChangeListener { _, id ->
            if (id == R.id.w0) {
                switchFragment(LIST_TYPE)
            } else {
                switchFragment(TOPO_TYPE)
            }
        }
    }

    private fun switchFragment(type: Int) {
        // Returns without doing anything if either fragment has not been created by setupFragments
        // yet.
        if (!::meshesFragment.isInitialized || !::meshTopoFragment.isInitialized) return

        currentType = type
        if (type == LIST_TYPE) {
            supportFragmentManager.beginTransaction()
                .show(meshesFragment)
                .hide(meshTopoFragment)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .show(meshTopoFragment)
                .hide(meshesFragment)
                .commit()
        }
    }

    private fun showEmptyState() {
        // This hides the placeholder and shows the content layout. It runs as the callback passed
        // to loadMeshClients in onMqttReady.
        binding.layoutPlaceholder.root.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
    }

    private fun checkDeviceConnection() {
        viewModel.setMeshDisabled("000000000000", false, success = { requestMqttAndOpenScan() }, failed = {})
    }

    private fun requestMqttAndOpenScan() {
        viewModel.loadMqttConfig { openScanScreen(it) }
    }

    private fun openScanScreen(info: Mqtt?) {
        createIntent().apply {
            setClass(this@MeshHomeActivity, MeshScanActivity::class.java)
        }.also { openActivity(it) }
    }

    /**
     * Set by onMeshEvent while paused and cleared in onResume, so any number of events collapse
     * into one pending reload.
     */
    private var pendingRefresh = false
    private var paused = false

    /**
     * Reloads at once in the foreground; otherwise only sets a flag. Any number of events while
     * away cause a single reload in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeshEvent(event: DeviceRefreshEvent) {
        if (paused) {
            pendingRefresh = true
        } else {
            viewModel.loadMeshClients()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (pendingRefresh) {
            // The flag is cleared before reloading, so the next resume does not reload again
            // unless a new event has arrived.
            pendingRefresh = false
            viewModel.loadMeshClients()
        }
    }
}
