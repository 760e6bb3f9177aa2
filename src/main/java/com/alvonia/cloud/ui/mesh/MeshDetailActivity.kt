/*
 * Shows one mesh node's details and lets the user rename it, switch its mesh membership and LED,
 * reboot or reset it, change its uplink type, and open its client list or uplink details.
 * loadDeviceInfo fills the mesh, uplink device and main-node fields from the launching intent, and
 * initDeviceControl then draws the views from those fields, so loadDeviceInfo has to run first.
 * Every user action goes through handleAction, which calls a MeshViewModel operation. On success
 * most actions post a DeviceRefreshEvent so the previous screen reloads. For the mesh and LED
 * switches, a failure flips the switch back.
 */
package com.alvonia.cloud.ui.mesh

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cloud.Analytics
import app.cloud.ConfirmDialog
import app.cloud.ConfirmDialogFragment
import app.cloud.DensityHelper
import app.cloud.DeviceRefreshEvent
import app.cloud.InputDialogFragment
import app.cloud.MeshLayoutBinding
import app.cloud.MeshViewModel
import app.cloud.SelectDialog
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.data.UplinkDevice
import com.alvonia.cloud.ui.client.ClientsActivity
import com.alvonia.cloud.ui.view.SelectionItemWithDetail
import com.alvonia.cloud.utils.DeviceImageHelper
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Mesh 设备详情页
 */
class MeshDetailActivity : BaseActivity<MeshViewModel, MeshLayoutBinding>() {
    /**
     * Read from the "mesh_item" extra. The actions take its id with !!, so they need a non-null
     * mesh that has an id.
     */
    private var mesh: Mesh? = null
    /**
     * Read only for a non-main node. For the main node it stays null, so the uplink image and name
     * are filled from nulls.
     */
    private var uplinkDevice: UplinkDevice? = null
    /**
     * Only the main node sets this, from the extra with a default of true. A successful toggle
     * updates it, and refreshDeviceInfo uses it to set the first switch.
     */
    private var mainMeshConnection: Boolean? = null
    /**
     * Index into uplinkOptions, kept in step by updateUplinkType so the select dialog opens on the
     * current type.
     */
    private var uplinkTypeIndex = 0 // 0:auto 1:wired
    private var uplinkOptions: List<SelectionItemWithDetail>? = null
    /**
     * Mesh device count passed in for the main node, defaulting to 1.
     */
    private var meshCount = 1

    private fun initViews() {
        refreshDeviceInfo()
        bindClickListeners()
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setOnRefreshListener {
            // 下拉刷新不做处理
        }
    }

    private fun initUplinkOptions() {
        // Each pair is a title and its detail text. The values "auto" and "wired" are what
        // setMeshType sends and what updateUplinkType compares, and the list order must match
        // uplinkTypeIndex 0 and 1.
        val wirelessSubtitle = getString(R.string.uplinkAuto) to getString(R.string.uplinkAutoDetail)
        val wiredSubtitle = getString(R.string.uplinkWired) to getString(R.string.uplinkWiredDetail)
        uplinkOptions = listOf(
            SelectionItemWithDetail(wirelessSubtitle.first, "auto", wirelessSubtitle.second),
            SelectionItemWithDetail(wiredSubtitle.first, "wired", wiredSubtitle.second)
        )
    }

    private fun bindClickListeners() {
        // 设备名称
        binding.shareSection.modifyNameButton.setOnClickListener {
            handleAction("mesh_name")
        }

        // 开关
        binding.roundSwitch1.switchButton.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                // The isPressed check lets only a user tap send a request. A programmatic
                // setChecked, such as reverting after a failed call, does not send the action
                // again.
                handleAction("mesh_connection", isChecked)
            }
        }

        binding.roundSwitch2.switchButton.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                handleAction("led", isChecked)
            }
        }

        // 重启mesh设备
        binding.currentMeshUpdateTag.setOnClickListener {
            handleAction("reboot")
        }

        // 重置mesh设备
        binding.currentMeshVersion.setOnClickListener {
            handleAction("reset")
        }

        // 客户端列表
        binding.menuLayout.setOnClickListener {
            openClients(0)
        }

        // Mesh上联设备详情
        binding.connectedMeshLayout.setOnClickListener {
            // Details open only in auto mode without an ethernet backhaul. For example, meshtype
            // "auto" with backhaul "eth" falls into the wired tip. A null meshtype without "eth"
            // gets the unavailable tip.
            if (mesh?.sysreport?.meshtype == "auto" && mesh?.sysreport?.backhaul != "eth") {
                Analytics.logEvent("mesh_uplink")
                val bundle = buildDeviceIntent()
                bundle.putExtra("mesh_id", mesh?.id)
                bundle.putExtra("mesh_uplink_id", mesh?.uplink?.id)
                bundle.setClass(this, MeshUplinkActivity::class.java)
                launchActivity(bundle)
            } else if (mesh?.sysreport?.meshtype == "wired" || mesh?.sysreport?.backhaul == "eth") {
                ConfirmDialog(this).show(getString(R.string.uplinkWiredTip), 0) {}
            } else {
                ConfirmDialog(this).show(getString(R.string.uplinkUnavailableTip), 0) {}
            }
        }

        // Mesh上联方式
        binding.meshUpdateLayout.setOnClickListener {
            // Nothing happens if the options have not been built yet; loadDeviceInfo builds them.
            uplinkOptions?.let { options ->
                SelectDialog.create(
                    title = getString(R.string.uplinkType),
                    options = options,
                    initialIndex = uplinkTypeIndex
                ) { index ->
                    // 设置Mesh上联类型
                    viewModel.setMeshType(mesh?.id!!, options[index].value.toString()) { type ->
                        updateUplinkType(type)
                        // Runs with the type that setMeshType returns, after the label and index
                        // have been updated from it.
                        EventBus.getDefault()
                            .post(DeviceRefreshEvent())  // 通知前页刷新数据
                    }
                }.show(supportFragmentManager, "select_dialog")
            }
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // The client count is shown only for a non-main node that has a non-empty id. A non-empty
        // clientNum is used directly; otherwise the count is loaded, and a failed load leaves the
        // views unchanged.
        if (mesh?.isMainMesh() != true) {
            val meshId = mesh?.id
            val clientNum = mesh?.clientNum
            if (meshId?.isNotEmpty() == true) {
                if (clientNum?.isNotEmpty() == true) {
                    binding.menuLayout.visibility = View.VISIBLE
                    binding.mainStatusText.text = clientNum.toString()
                } else {
                    // 手动刷新Mesh关联的客户端总数
                    viewModel.loadMeshDevices(meshId, {
                        binding.menuLayout.visibility = View.VISIBLE
                        binding.mainStatusText.text = it.toString()
                    }, {})
                }
            }
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setTitleText(getString(R.string.meshDetail))
        initViews()
    }


    override fun getTitleBarBackground(): Drawable? {
        return getDrawable(R.drawable.bgTitleBar)
    }

    /**
     * The untyped getParcelableExtra and getSerializableExtra calls below are deprecated. API 33
     * and later use the typed overloads instead.
     */
    @Suppress("DEPRECATION")
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()

        mesh = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("mesh_item", Mesh::class.java)
        } else {
            intent.getParcelableExtra("mesh_item") as Mesh?
        }

        if (mesh?.isMainMesh() == true) {
            mainMeshConnection = intent.getBooleanExtra("main_mesh_connection", true)
            meshCount = intent.getIntExtra("mesh_count", 1)
            // Overwrites the reported hardware with the extra so that the device image lookup in
            // refreshDeviceInfo uses it. If the extra is absent, this sets null.
            mesh?.sysreport?.hardware =
                intent.getStringExtra("device_model_with_version")
        } else {
            uplinkDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "mesh_uplink_item",
                    UplinkDevice::class.java
                )
            } else {
                intent.getSerializableExtra("mesh_uplink_item") as UplinkDevice?
            }
        }


        // The options are built here, after the intent has been read and before any click can open
        // the uplink type dialog.
        initUplinkOptions()
    }

    fun refreshDeviceInfo() {
        // 主路由器设备图标
        DeviceImageHelper.loadDeviceImage(
            this, binding.shareSection.imgRouter,
            mesh?.sysreport?.board,
            mesh?.sysreport?.model,
            mesh?.sysreport?.hardware
        )

        // 上联设备图标
        DeviceImageHelper.loadDeviceImage(
            this, binding.powerStatusIcon,
            uplinkDevice?.model,
            uplinkDevice?.rom,
            uplinkDevice?.hardware
        )

        // 上联设备名称
        binding.primaryText.maxWidth =
            (DensityHelper.screenWidth(this) - DensityHelper.dpToPx(this, 43)) / 2 - DensityHelper.dpToPx(
                this, 80
            )
        // The width cap above splits the screen minus 43dp in half and subtracts 80dp. For
        // example, on a 1080px screen at density 3 this gives (1080 - 129) / 2 - 240 = 235px,
        // using integer division.
        binding.primaryText.text = uplinkDevice?.name

        // 信号图标
        mesh?.getSignalImage()?.let { binding.updateIcon.setImageResource(it) }

        // MESH是否开启
        if (mesh?.isMainMesh() == true) {
            // The main node has no uplink, so its uplink error row and uplink type row are hidden.
            binding.connectedMeshErrorLayout.visibility = View.GONE
            binding.meshUpdateLayout.visibility = View.GONE

            // 仅有一个Mesh设备时允许操作开关
            binding.roundSwitch1.switchButton.isEnabled = meshCount == 1
            binding.roundSwitch1.setChecked(mainMeshConnection)
        } else {
            // A non-main node always shows as on here. Turning it off closes the screen once the
            // request succeeds.
            binding.roundSwitch1.setChecked(true)

            // 上联类型
            mesh?.sysreport?.meshtype?.let {
                updateUplinkType(it)
            } ?: kotlin.run {
                // Without a reported meshtype, there is nothing to show or change, so the uplink
                // type row is hidden.
                binding.meshUpdateLayout.visibility = View.GONE
            }
        }

        // LED灯是否开启
        if (mesh?.sysreport?.ledstatus?.isNotEmpty() == true) {
            // Only "on" checks the switch; any other non-empty value unchecks it. A null or empty
            // status hides the LED switch.
            binding.roundSwitch2.setChecked(mesh?.sysreport?.ledstatus == "on")
        } else {
            binding.roundSwitch2.root.visibility = View.GONE
        }

        // 绑定型设备隐藏这些视图
        if (isBindType()) {
            binding.dividerView.visibility = View.GONE
            binding.currentMeshVersion.visibility = View.GONE
        }
    }

    fun updateUplinkType(type: String) {
        // Any value other than "auto", including an unknown one, is shown as wired with index 1.
        if (type == "auto") {
            binding.meshCard.setValue(getString(R.string.uplinkAuto))
            uplinkTypeIndex = 0
        } else {
            binding.meshCard.setValue(getString(R.string.uplinkWired))
            uplinkTypeIndex = 1
        }
    }

    override fun createViewModel(): MeshViewModel {
        return ViewModelProvider(this)[MeshViewModel::class.java]
    }

    override fun createBinding(): MeshLayoutBinding {
        return MeshLayoutBinding.inflate(layoutInflater).apply {
            // Binds whatever mesh holds at the moment the binding is created.
            setVariable(36, mesh)
        }
    }

    /**
     * devCount is passed on as "client_num"; the client row click passes 0.
     */
    fun openClients(devCount: Int) {
        val bundle = buildDeviceIntent()
        bundle.setClass(this, ClientsActivity::class.java)
        bundle.putExtra("mesh_id", mesh?.id)
        bundle.putExtra("client_num", devCount)
        bundle.putExtra("support_parental_control", true)
        bundle.putExtra("support_get_devlist_ex", true)
        launchActivity(bundle)
    }

    fun handleAction(action: String, isChecked: Boolean? = null) {
        when (action) {
            // 修改mesh名称
            "mesh_name" -> {
                InputDialogFragment.Factory.create(
                    title = getString(R.string.modifyName),
                    name = mesh?.name.orEmpty(),
                ) { text ->
                    if (text == null || mesh?.id == null || mesh?.sysreport?.macaddr == null || mesh?.name == text) return@create
                    // Reached only for a non-null, changed name on a mesh with an id and a reported
                    // MAC address. The request is keyed by MAC address, not by mesh id.
                    viewModel.setDeviceName(text, mesh?.sysreport?.macaddr!!) {
                        // The name label is updated in place, without reloading the device.
                        binding.shareSection.nameText.text = text
                        EventBus.getDefault().post(DeviceRefreshEvent())    // 通知前页刷新数据
                    }
                }.show(supportFragmentManager, "modify_name")
            }

            // 开启或禁用Mesh功能
            "mesh_connection" -> {
                // Only the main node asks for confirmation, and only when the switch is turned
                // off. onSecondaryClick puts the switch back on, and onPrimaryClick sends the
                // request.
                if (mesh?.isMainMesh() == true) {
                    // 提示用户将失去互联网访问权限
                    if (isChecked == false) {
                        ConfirmDialogFragment.Factory.create(
                            message = getString(R.string.disableMeshWarning) + "\n" + getString(R.string.disableMeshWarningDetail),
                            singleButton = false,
                            negativeLabelRes = R.string.confirm,
                            positiveLabelRes = R.string.cancel,
                            onSecondaryClick = {
                                binding.roundSwitch1.setChecked(!isChecked!!)
                            },
                            onPrimaryClick = {
                                viewModel.setMeshDisabled(mesh?.id!!, !isChecked!!, {
                                    EventBus.getDefault()
                                        .post(DeviceRefreshEvent())  // 通知前页刷新数据
                                    mainMeshConnection = false
                                }) {
                                    binding.roundSwitch1.setChecked(!isChecked!!)
                                }
                            }
                        ).show(supportFragmentManager, "disabled_tips")
                    } else {
                        // Turning the main node back on sends false right away, with no dialog.
                        viewModel.setMeshDisabled(mesh?.id!!, !isChecked!!, {
                            EventBus.getDefault()
                                .post(DeviceRefreshEvent())  // 通知前页刷新数据
                            mainMeshConnection = true
                        }) {
                            binding.roundSwitch1.setChecked(!isChecked!!)
                        }
                    }
                } else {
                    // For a non-main node, success closes this screen after notifying the previous
                    // one.
                    viewModel.setMeshDisabled(mesh?.id!!, !isChecked!!, {
                        EventBus.getDefault().post(DeviceRefreshEvent())  // 通知前页刷新数据
                        finish()
                    }) {
                        binding.roundSwitch1.setChecked(!isChecked!!)
                    }
                }
            }

            // 重启Mesh设备
            "reboot" -> {
                // Rebooting needs confirmation. On success the screen closes, since the node is
                // going offline.
                ConfirmDialogFragment.Factory.create(
                    message = getString(R.string.rebootMeshTip),
                    singleButton = false,
                    negativeLabelRes = R.string.confirm,
                    positiveLabelRes = R.string.cancel,
                    onPrimaryClick = {
                        viewModel.rebootMesh(mesh?.id!!) {
                            EventBus.getDefault().post(DeviceRefreshEvent())  // 通知前页刷新数据
                            finish()
                        }
                    }
                ).show(supportFragmentManager, "reboot_tips")
            }

            // 开启或禁用Mesh的LED灯
            "led" -> {
                // The LED call sends isChecked as is, unlike the mesh call, which inverts it. A
                // failure unchecks or rechecks the switch to match the state before the tap.
                viewModel.setMeshLed(mesh?.id!!, isChecked!!, {
                    EventBus.getDefault().post(DeviceRefreshEvent())
                }) {
                    binding.roundSwitch2.setChecked(!isChecked!!)
                }
            }

            // 重置Mesh设备
            "reset" -> {
                // Resetting follows the same flow as reboot: a confirmation, then the refresh
                // event and closing the screen on success.
                ConfirmDialogFragment.Factory.create(
                    message = getString(R.string.resetMeshTip),
                    singleButton = false,
                    negativeLabelRes = R.string.confirm,
                    positiveLabelRes = R.string.cancel,
                    onPrimaryClick = {
                        viewModel.resetMesh(mesh?.id!!) {
                            EventBus.getDefault().post(DeviceRefreshEvent())  // 通知前页刷新数据
                            finish()
                        }
                    }
                ).show(supportFragmentManager, "reset_tips")
            }
        }
    }
}
