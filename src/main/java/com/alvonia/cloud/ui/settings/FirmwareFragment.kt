/*
 * Shows firmware versions for a device and, when is_mesh_router is set, for each mesh node. It
 * lets the user request an update check, start an upgrade and set an automatic-upgrade window.
 * create copies the arguments into fields, and initViews picks the startup path from them. A
 * successful check request starts three-second Timer polling. EventBus UpgradeEvents then switch
 * the in-progress state. upgradeStatus is the observable flag that gates the buttons, while
 * upgrading drives only the main row. Auto-upgrade edits are compared with the view model's stored
 * values to report dirty state, and onDataReceived saves them.
 */
package com.alvonia.cloud.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.AppUtils
import app.cloud.DownloadProgressController
import app.cloud.Analytics
import app.cloud.FragmentFirmwareBinding
import app.cloud.LocaleHelper
import app.cloud.Logger2
import app.cloud.MeshListAdapter
import app.cloud.MeshVersionItem
import app.cloud.MessageDialogFragment
import app.cloud.ObservableValue
import app.cloud.SelectItem
import app.cloud.SelectionDialogFragment
import app.cloud.ToastUtil
import app.cloud.UpgradeEvent
import app.cloud.DeviceRefreshEvent
import com.alvonia.cloud.App
import com.alvonia.cloud.data.FirmwareInfo
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.ui.view.bindPressedAlpha
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FirmwareFragment : BaseSettingFragment<FragmentFirmwareBinding>() {

    /**
     * Index into timeSlots. Slots are added in hour order, so the index equals the starting hour,
     * and onDataReceived sends timeSlots[index].value as that hour.
     */
    private var selectedTimeIndex = 0

    private var deviceId: String? = null
    private var deviceMode = Constant.DeviceMode.DefaultMode.value
    /**
     * Stays null only until create runs; create sets true or false, and false when there are no
     * arguments.
     */
    private var deviceMsgThroughSys: Boolean? = null

    private var deviceName: String? = null
    /**
     * Version from the device_version argument; updateFirmwareInfo always uses it as the current
     * version, not the one in the fetched info.
     */
    private var currentFirmware: String? = null


    /**
     * Set by updateMeshInfo or updateFirmwareInfo only when a newer version exists; while it is
     * non-null, tapping the firmware row opens the detail screen with upgrading allowed.
     */
    private var firmwareInfo: FirmwareInfo? = null

    /**
     * Set when fetched firmware info reports NO_SUCH_METHOD or NOT_AVAILABLE, or when neither
     * combo calls nor mesh router are set; onUpgradeClick then only shows a toast.
     */
    private var upgradeBlocked = false

    private var comboCallSupported = false
    private var isMeshRouter = false

    private var meshAdapter: MeshListAdapter? = null
    private var pollTimer: Timer? = null
    /**
     * Upper bound on the time since the last successful check request; pollUpgradeStatus stops
     * polling past it.
     */
    private val upgradeTimeoutMillis = 30_000L
    private var lastCheckTime = 0L
    private val timeSlots = mutableListOf<SelectItem>()

    /**
     * True once a user-started check request succeeds; it keeps the check button disabled in
     * updateUpgradeButton and enables the completion toast in pollUpgradeStatus.
     */
    private var upgradeRequested = false
    /**
     * Set when a status is checkdone, download or downloaddone, or when polling sees finish or
     * checkdone; decides whether the latest-version text appears and whether startup sends a new
     * check.
     */
    private var checkDone = false

    /**
     * True while the main device or any node is downloading; the observer added in initViews turns
     * each change into button enabling.
     */
    private var upgradeStatus = ObservableValue(false)

    /**
     * In-progress flag for the main device row only; updateUpgradeViews reads it, and mesh node
     * rows use the adapter's own flags.
     */
    private var upgrading = false

    private var upgradeProgressHelper: DownloadProgressController? = null

    /**
     * Registration here is paired with the unregister call in onDestroy.
     */
    init {
        EventBus.getDefault().register(this)
        // One two-hour upgrade window starting at each hour of the day
        for (h in 0 until 24) {
            val t = h.toString()
            // Wraps past midnight, e.g. h = 23 gives next = 1, so the label reads "23:00 - 1:00".
            val next = (h + 2) % 24
            timeSlots.add(SelectItem(t, "$h:00 - $next:00"))
        }
    }

    private fun openTimeSelector(v: View) {
        val dialog = SelectionDialogFragment.newInstance(getString(R.string.select_upgrade_time), timeSlots, selectedTimeIndex) { applySelectedTime(it) }
        val manager = childFragmentManager
        dialog.show(manager, "select_upgrade_time")
    }

    private fun applySelectedTime(i: Int) {
        selectedTimeIndex = i
        binding.tvUpgradeTime.setText(timeSlots[selectedTimeIndex].toString())
        notifyDirtyState()
    }

    private fun onAutoUpgradeToggled(v: CompoundButton, c: Boolean) {
        // isPressed is false when updateAutoUpgradeSwitch calls setChecked, so only a user tap
        // changes the time row's visibility and recomputes the dirty state.
        if (v.isPressed) {
            binding.layoutUpgradeTime.setVisibility(if (c) View.VISIBLE else View.GONE)
            notifyDirtyState()
        }
    }

    private fun syncSelectedTime(s: String?) {
        if (s != null) {
            // Builds a probe item with an empty label, so a match depends on how SelectItem
            // defines equality. When nothing matches (-1), the current choice is kept. This path
            // does not call notifyDirtyState.
            val index = timeSlots.indexOf(SelectItem(s, ""))
            if (index != -1 && selectedTimeIndex != index) {
                selectedTimeIndex = index
                binding.tvUpgradeTime.setText(timeSlots[selectedTimeIndex].toString())
            }
        }
    }

    private fun  updateAutoUpgradeSwitch(b: Boolean) {
        if (b) {
            binding.layoutUpgradeTime.setVisibility(View.VISIBLE)
            binding.switchAutoUpgrade.setChecked(true)
        } else {
            binding.layoutUpgradeTime.setVisibility(View.GONE)
            binding.switchAutoUpgrade.setChecked(false)
        }
    }

    private fun  onMeshesLoaded(list: List<Mesh>?) {
        if (list != null) {
            updateMeshInfo(list)
        }
    }

    private fun  updateUpgradeButton(b: Boolean?) {
        // A null value counts as not false, so both buttons stay disabled until the status is
        // known to be false; the check button also stays disabled after a requested check.
        binding.btnCheckUpdate.setEnabled(b == false && !upgradeRequested)
        binding.layoutFirmware.btnUpgrade.setEnabled(b == false)
    }

    /**
     * Used only by the non-combo mesh-router startup path. It applies the first status answer the
     * same way fetchUpgradeStatus does.
     */
    private fun onUpgradeStatusChanged(status: String?) {
        if (status == "download") {
            upgradeStatus.setValue(true)
            upgrading = true
            updateUpgradeViews()
            // upgrading was just set true, so this always passes false.
            viewModel.startUpgradeCheck(!upgrading)
        }
        if (isUpgradeStatus(status)) {
            checkDone = true
        }
        // A download status has already set upgradeStatus true, so a new check request is sent
        // only when nothing is downloading and no settled status has been seen.
        if (upgradeStatus.value == false && !checkDone) {
            requestWithCallbacks(onSuccess = {}, onFailure = { _, _ -> })
            showProgressDialog()
        }
    }

    private fun onUpgradeClick(v: View) {
        // The toast path leaves the button disabled for good.
        if (this.upgradeBlocked) {
            ToastUtil.showToastByLength(
                context,
                getStringSafe(R.string.upgrade_not_supported)
            )
            binding.btnCheckUpdate.setEnabled(false)
            return
        }
        // Disabled before sending so repeated taps cannot start a second request; on success it
        // stays disabled, because upgradeRequested keeps it so in updateUpgradeButton.
        binding.btnCheckUpdate.setEnabled(false)
        requestWithCallbacks(
            onSuccess = {
            this.upgradeRequested = true
        }, onFailure = { _: Int?, _: String? ->
            ToastUtil.showLongToastCentered(
                context,
                getStringSafe(R.string.check_update_failed)
            )
            binding.btnCheckUpdate.post {
                binding.btnCheckUpdate.setEnabled(true)
            }
        }
        )
    }

    private fun onUpgradeConfirmClick(v: View) {
        // Only when no upgrade is in progress; a null value also blocks the dialog.
        if (upgradeStatus.value == false) {
            showUpgradeConfirm {
                startUpgrade()
            }
        }
    }

    private fun onFirmwareInfoClick(v: View) {
        if (firmwareInfo != null) {
            openFirmwareDetail(firmwareInfo!!, true)
        } else {
            // With no newer version known, the detail screen gets the latest_version string as the
            // latest version and canUpgrading false.
            val info = FirmwareInfo(currentFirmware, getStringSafe(R.string.latest_version), "", deviceName, "000000000000")
            openFirmwareDetail(info, false)
        }
    }

    /**
     * Clears the shared in-progress flag. A non-null meshId only selects the node branch, which
     * clears the first adapter item flagged upgrading. Without an id, the main row's spinner is
     * reset.
     */
    private fun updateMeshSelection(meshId: String? = null) {
        upgradeStatus.setValue(false)
        if (meshId != null) {
            val item = meshAdapter?.items?.find {
                (it as MeshVersionItem).upgrading == true
            } as MeshVersionItem?
            item?.upgrading = false
            meshAdapter?.setUpgrading(upgradeStatus.value == true)
            meshAdapter?.notifyDataSetChanged()
        } else {
            upgrading = false
            updateUpgradeViews()
            meshAdapter?.setUpgrading(upgradeStatus.value == true)
            meshAdapter?.notifyDataSetChanged()
        }
    }

    private fun upgradeMesh(item: MeshVersionItem) {
        viewModel.startUpgradeDownload(item.mesh.id)
    }

    private fun startUpgrade() {
        viewModel.startUpgradeDownload("000000000000")
    }

    /**
     * Combo startup path that reads status, node list and firmware info from one response. For
     * example, status checkdone with one node whose upgrade is empty leaves checkedIfIdle false,
     * so a new check request is sent instead of hiding the progress.
     */
    private fun fetchUpgradeStatus() {
        viewModel.loadUpdateStatus(true, isMeshRouter) {
            if (it.getStatus == "download") {
                upgradeStatus.setValue(true)
                upgrading = true
                updateUpgradeViews()
            }
            if (isUpgradeStatus(it.getStatus)) {
                checkDone = true
            }
            var checkedIfIdle = true
            // Any downloading node marks the whole screen busy. A node, other than the fixed id,
            // without a settled status means the check has not finished.
            it.getMeshes?.let { list ->
                list.forEach { mesh ->
                    if (mesh.upgrade == "download") {
                        upgradeStatus.setValue(true)
                    }
                    if (mesh.id != "000000000000" && !isUpgradeStatus(mesh.upgrade)) {
                        checkedIfIdle = false
                    }
                }
                // Feeding meshClients lets the observer from initViews render the list, but that
                // observer exists only for mesh routers.
                viewModel.meshClients.setValue(list)
            }
            it.getFwInfo?.let { info ->
                info.error?.let { error ->
                    if (error.code == Error.NO_SUCH_METHOD.code) {
                        upgradeBlocked = true
                    } else if (error.code == Error.NOT_AVAILABLE.code) {
                        upgradeBlocked = true
                    }
                } ?: updateFirmwareInfo(info, checkDone)
            }
            // Progress is hidden once there is nothing left to check; otherwise the request
            // started here hides it later through polling.
            if (upgradeBlocked || upgradeStatus.value != false || (checkDone && checkedIfIdle)) {
                hideActivityProgress()
            } else {
                requestWithCallbacks(
                    onSuccess = {},
                    onFailure = { _: Int?, _: String? -> }
                )
            }
            if (upgradeStatus.value == true) {
                // Passes false when the main device is downloading and true when only a node is.
                viewModel.startUpgradeCheck(!upgrading)
            }
        }
    }

    /**
     * initViews2 calls this with null nodes just to show the argument version. onMeshesLoaded
     * calls it with the node list, where the fixed-id entry's version overrides that text.
     */
    private fun updateMeshInfo(meshClients: List<Mesh>?, currentFirmware: String? = null) {
        if (!currentFirmware.isNullOrEmpty()) {
            binding.layoutFirmware.tvVersion.setText(AppUtils.trimAfterHyphen(currentFirmware).toString())

        }

        if (!meshClients.isNullOrEmpty()) {
            val mainMesh = meshClients.find { it.id == "000000000000" }
            binding.layoutFirmware.tvVersion.setText(AppUtils.trimAfterHyphen(mainMesh?.sysreport?.firmware).toString())
            if (mainMesh?.name?.isNotEmpty() == true) {
                deviceName = mainMesh.name
            }
            binding.layoutFirmware.tvName.setText(if (deviceName.isNullOrEmpty()) "" else deviceName)
            // With a newer version, the row, the upgrade group and firmwareInfo are filled.
            // Otherwise the text is set only after a finished check, and earlier visibility stays
            // as it was.
            if (mainMesh?.sysreport?.latest_firmware?.isNotEmpty() == true) {
                binding.layoutFirmware.latestVersionRow.setVisibility(View.VISIBLE)
                binding.layoutFirmware.tvLatestVersion.setText(AppUtils.trimAfterHyphen(mainMesh?.sysreport?.latest_firmware).toString())

                binding.layoutFirmware.upgradeAvailableGroup.setVisibility(View.VISIBLE)
                firmwareInfo = FirmwareInfo(mainMesh?.sysreport?.firmware, mainMesh?.sysreport?.latest_firmware, mainMesh?.sysreport?.latest_firmware_msg, deviceName, "000000000000")
                binding.layoutFirmware.btnUpgrade.setEnabled(upgradeStatus.value == false)
            } else if (checkDone) {
                binding.layoutFirmware.latestVersionRow.setVisibility(View.VISIBLE)
                binding.layoutFirmware.tvLatestVersion.setText(getStringSafe(R.string.latest_version))
            }

            updateUpgradeViews()
            updateMeshList(meshClients)
        }
    }
    /**
     * The button goes INVISIBLE rather than GONE, so its space in the row is kept while the
     * spinner shows.
     */
    private fun updateUpgradeViews() {
        if (upgrading) {
            binding.layoutFirmware.btnUpgrade.setVisibility(View.INVISIBLE)
            binding.layoutFirmware.upgradingIndicator.setVisibility(View.VISIBLE)

            binding.layoutFirmware.tvLatestVersion.setVisibility(View.INVISIBLE)
            binding.layoutFirmware.tvUpgrading.setVisibility(View.VISIBLE)
        } else {
            binding.layoutFirmware.btnUpgrade.setVisibility(View.VISIBLE)
            binding.layoutFirmware.upgradingIndicator.setVisibility(View.GONE)

            binding.layoutFirmware.tvLatestVersion.setVisibility(View.VISIBLE)
            binding.layoutFirmware.tvUpgrading.setVisibility(View.GONE)
        }
    }
    /**
     * Rows here hide when no newer version exists, unlike updateMeshInfo. Without a finished
     * check, the whole latest-version row is hidden.
     */
    private fun updateFirmwareInfo(fwInfo: FirmwareInfo?, isCheckDone: Boolean) {
        if (!fwInfo?.latest_firmware.isNullOrEmpty()) {
            // Overwrites the caller's object with the argument version before it is copied.
            fwInfo?.current_firmware = currentFirmware

            firmwareInfo = FirmwareInfo(currentFirmware, fwInfo?.latest_firmware, fwInfo?.latest_firmware_msg, deviceName, "000000000000")

            binding.layoutFirmware.latestVersionRow.setVisibility(View.VISIBLE)
            binding.layoutFirmware.tvLatestVersion.setText(AppUtils.trimAfterHyphen(fwInfo?.latest_firmware).toString())
            binding.layoutFirmware.upgradeAvailableGroup.setVisibility(View.VISIBLE)
        } else {
            binding.layoutFirmware.upgradeAvailableGroup.setVisibility(View.GONE)
            if (isCheckDone) {
                binding.layoutFirmware.latestVersionRow.setVisibility(View.VISIBLE)
                binding.layoutFirmware.tvLatestVersion.setText(getStringSafe(R.string.latest_version))
            } else {
                binding.layoutFirmware.latestVersionRow.setVisibility(View.GONE)
            }
        }

    }


    private fun showUpgradeConfirm(onConfirm: () -> Unit) {
        // The message joins two strings with a blank line. onConfirm is passed as onPrimaryClick,
        // so which button runs it depends on MessageDialogFragment.
        val msg = getStringSafe(R.string.upgrade_confirm_message) + "\n\n" + getStringSafe(R.string.upgrade_confirm_notice)
        val dialog = MessageDialogFragment.FACTORY.create(
            message = msg,
            subtitle = getStringSafe(R.string.firmware_upgrade),
            negativeLabelRes = R.string.confirm,
            positiveLabelRes = R.string.cancel,
            onPrimaryClick = onConfirm,
        ).apply { dialogCancelable = false }
        dialog.show(childFragmentManager, "upgrade_confirm")
    }

    private fun onMeshItemClick(item: MeshVersionItem) {
        val mesh = item.mesh
        // A node without a newer version opens the detail screen read-only, with the
        // latest_version string as its latest version.
        if (mesh.sysreport?.latest_firmware?.isNotEmpty() != true) {
            val info = FirmwareInfo(mesh.sysreport?.firmware, getStringSafe(R.string.latest_version), mesh.sysreport?.latest_firmware_msg, mesh.name, mesh.id)
            openFirmwareDetail(info, false)
        } else {
            val info = FirmwareInfo(mesh.sysreport?.firmware, mesh.sysreport?.latest_firmware, mesh.sysreport?.latest_firmware_msg, mesh.name, mesh.id)
            openFirmwareDetail(info, true)
        }
    }

    private fun onMeshUpgradeClick(item: MeshVersionItem) {

        // Same gate as the main device: any download in progress blocks node upgrades.
        if (upgradeStatus.value == false) {
            showUpgradeConfirm {
                upgradeMesh(item)
            }
        }
    }

    private fun updateMeshList(meshList: List<Mesh>) {
        // The list shows only with at least two entries, since the fixed-id entry is left out of
        // the items.
        if (meshList.size > 1) {
            binding.layoutMeshList.setVisibility(View.VISIBLE)
            val context = this.context
            context?.let { ctx ->
                val list = mutableListOf<MeshVersionItem>()
                var checkdone = true
                meshList.forEach { mesh ->
                    if (mesh.id != "000000000000") {
                        val item = MeshVersionItem(mesh, mesh.upgrade == "download")
                        list.add(item)
                        // An empty or null status counts as settled. For example, statuses
                        // "download" and "" give checkdone false, because "download" is non-empty
                        // and not checkdone.
                        if (mesh.upgrade?.isNotEmpty() == true && mesh.upgrade != "checkdone") {
                            checkdone = false
                        }
                    }
                }
                // The first call only creates the adapter; a refresh is scheduled only on later
                // updates with unsettled nodes.
                if (meshAdapter == null) {
                    meshAdapter = MeshListAdapter(list, { onMeshItemClick(it) }, ::onMeshUpgradeClick)
                    meshAdapter?.setUpgrading(upgradeStatus.value == true)
                    binding.rvMeshList.setAdapter(meshAdapter)
                } else {
                    meshAdapter?.setUpgrading(upgradeStatus.value == true)
                    meshAdapter?.items = list
                    meshAdapter?.notifyDataSetChanged()
                    if (!checkdone) {
                        scheduleRefresh()
                    }
                }
            }
        } else {
            binding.layoutMeshList.setVisibility(View.GONE)
        }
    }

    /**
     * Shares pollTimer with pollUpgradeStatus. Each task runs once after three seconds, and
     * onDestroy cancels the timer with all pending tasks.
     */
    private fun scheduleRefresh() {
        if (pollTimer == null) {
            pollTimer = Timer()
        }
        pollTimer!!.schedule(object : TimerTask() {
            override fun run() {
                viewModel.loadSystemConfig()
            }
        }, 3000L)
    }

    /**
     * Each run either gives up or asks for the status. A non-final status or a failure schedules
     * the next run, which gives polling every three seconds.
     */
    private fun pollUpgradeStatus() {
        if (pollTimer == null) {
            pollTimer = Timer()
        }
        pollTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread. For example, lastCheckTime at 0 and a run at 30 003 ms
                // exceeds 30 000, so polling stops and the check button comes back.
                if ((System.currentTimeMillis() - this@FirmwareFragment.lastCheckTime) > this@FirmwareFragment.upgradeTimeoutMillis) {
                    Logger2.error("check update timeout!")
                    hideActivityProgress()
                    binding.btnCheckUpdate.post {
                        binding.btnCheckUpdate.setEnabled(true)
                    }
                } else {
                    viewModel.checkUpdateStatus(
                        deviceId = "000000000000",
                        onSuccess = {
                            if (it == "finish" || it == "checkdone") {
                                checkDone = true
                                if (isMeshRouter) {
                                    this@FirmwareFragment.viewModel.loadSystemConfig()
                                } else {
                                    viewModel.loadFirmwareInfo {
                                        updateFirmwareInfo(it, true)
                                    }
                                }
                                // Only a check started by the user's button gets the completion
                                // toast.
                                if (upgradeRequested) {
                                    ToastUtil.showToastByLength(
                                        context,
                                        getStringSafe(R.string.check_update_complete)
                                    )
                                }
                            } else {
                                pollUpgradeStatus()
                            }
                        },
                        onFailure = { _, _ ->
                            pollUpgradeStatus()
                        }
                    )
                }
            }
        }, 3000)
    }

    /**
     * Sends the locale's language, or null without a context. On success the caller's callback
     * runs first, then the time is stamped and polling begins.
     */
    private fun requestWithCallbacks(onSuccess: () -> Unit, onFailure: (Int?, String?) -> Unit) {
        val lang = if (context != null) LocaleHelper.getLocale(context!!).language else null
        viewModel.checkSystemUpdate(
            lang = lang,
            onSuccess = {
                onSuccess()
                lastCheckTime = System.currentTimeMillis()
                pollUpgradeStatus()
            },
            onFailure = onFailure
        )
    }

    /**
     * finish is not included here, though polling treats it as final.
     */
    private fun isUpgradeStatus(status: String?): Boolean =
        status == "checkdone" || status == "download" || status == "downloaddone"

    /**
     * The observers are added before checkUpgradeStatus, which can push node lists and status. The
     * progress helper is created last, so events before that skip the dialog through the null
     * checks.
     */
    override fun initViews() {
        if (isMeshRouter) {
            initDecoration()
            viewModel.meshClients.observe(this) {
                onMeshesLoaded(it)
            }
        }
        upgradeStatus.observe(this) {
            updateUpgradeButton(it)
        }
        checkUpgradeStatus()
        bindListeners()
        initViews2()
        upgradeProgressHelper = DownloadProgressController(context)
    }

    private fun checkUpgradeStatus() {
        // The progress dialog shown here is hidden from fetchUpgradeStatus or from polling.
        if (comboCallSupported) {
            fetchUpgradeStatus()
            showProgressDialog()
        } else {
            viewModel.loadAutoUpgradeSettings()
            if (isMeshRouter) {
                viewModel.checkUpdateStatus("000000000000",
                    onSuccess = {
                        onUpgradeStatusChanged(it)
                    }, onFailure = { _, _ ->
                    })
                viewModel.loadSystemConfig()
            } else {
                // A non-mesh device without combo calls can never check for updates here.
                upgradeBlocked = true
            }
        }
    }

    private fun initDecoration() {
        val context = this.context
        context?.let { ctx ->
            val decoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            // The double-bang assertion throws if the divider drawable cannot be loaded.
            val drawable = ctx.getDrawable(R.drawable.divider)!!
            decoration.setDrawable(drawable)
            binding.rvMeshList.addItemDecoration(decoration)
            binding.rvMeshList.setHasFixedSize(true)
        }
    }

    private fun bindListeners() {
        binding.tvUpgradeTime.setOnClickListener {
            openTimeSelector(it)
        }
        // Shows slot 0 until the upgradeTime observer syncs the stored hour.
        binding.tvUpgradeTime.setText(timeSlots[selectedTimeIndex].toString())
        binding.switchAutoUpgrade.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoUpgradeToggled(buttonView, isChecked)
        }
        viewModel.upgradeTime.observe(this) {
            syncSelectedTime(it)
        }
        viewModel.autoUpgradeEnabled.observe(this) {
            updateAutoUpgradeSwitch(it == true)
        }
    }

    private fun initViews2() {
        binding.layoutFirmware.tvName.setText(if (deviceName.isNullOrEmpty()) "" else deviceName)
        updateMeshInfo(null, currentFirmware)

        binding.btnCheckUpdate.setOnClickListener(::onUpgradeClick)
        binding.layoutFirmware.btnUpgrade.bindPressedAlpha()
        binding.layoutFirmware.btnUpgrade.setOnClickListener(::onUpgradeConfirmClick)
        binding.layoutFirmware.root.setOnClickListener(::onFirmwareInfoClick)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun notifyDirtyState() {
        // Clean when both switch and hour match the stored values, or when the switch is off and
        // stored as off whatever the hour. For example, stored off with hour 3, picking 5 while
        // off stays clean. A null stored flag never equals the switch, so it falls to the else
        // branch.
        if (binding.switchAutoUpgrade.isChecked == viewModel.autoUpgradeEnabled.value && timeSlots[selectedTimeIndex].value == viewModel.upgradeTime.value) {
            onDirtyChanged?.invoke(false)
        } else {
            if (!binding.switchAutoUpgrade.isChecked && viewModel.autoUpgradeEnabled.value == false) {
                onDirtyChanged?.invoke(false)
            } else {
                onDirtyChanged?.invoke(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the root view to fill its parent's height.
        view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling drops queued refresh and poll tasks so they cannot run after destruction.
        pollTimer?.cancel()
        pollTimer = null
        upgradeProgressHelper?.release()
        EventBus.getDefault().unregister(this)
    }

    private fun openFirmwareDetail(firmwareInfo: FirmwareInfo, canUpgrading: Boolean) {
        val intent = Intent(context, FirmwareDetailActivity::class.java)
        intent.putExtra("device_id", deviceId)
        intent.putExtra("device_mode", deviceMode)
        intent.putExtra("device_msg_though_by_sys", deviceMsgThroughSys)
        intent.putExtra("firmware_info", firmwareInfo)
        // May be null when the flag is unset, and the extra is then stored as null.
        intent.putExtra("is_upgrading", upgradeStatus.value)
        intent.putExtra("can_upgrading", canUpgrading)
        this.requireActivity().startActivity(intent)
        // Zero resources turn off the transition animation.
        this.requireActivity().overridePendingTransition(0, 0)
    }

    override fun createBinding(inflater: LayoutInflater): FragmentFirmwareBinding = FragmentFirmwareBinding.inflate(inflater)

    override fun isDirtyCheckEnabled(): Boolean = true

    override fun onDataReceived(data: Any?) {
        if (binding.switchAutoUpgrade.isChecked) {
            Analytics.logEvent("firmware_autoupdate_open") {}
        } else {
            Analytics.logEvent("firmware_autoupdate_close") {}
        }
        // The hour string is parsed back to an int, e.g. slot "7" sends 7. The callback marks the
        // screen clean after saving.
        viewModel.setAutoUpgrade(binding.switchAutoUpgrade.isChecked, timeSlots[selectedTimeIndex].value.toInt()) {
            onDirtyChanged?.invoke(false)
        }
    }

    /**
     * MAIN mode delivers events on the main thread, so views can be touched here. Type 7 starts a
     * download for the id in content. Content equal to the fixed id drives the main row; any other
     * content is treated as a node id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpgradeEvent(event: UpgradeEvent) {
        if (event.type == 7) {
            if (!event.content.isNullOrEmpty()) {
                viewModel.startUpgradeDownload(event.content)
            }
        } else if (event.content == "000000000000") {
            when (event.type) {
                1 -> {
                    upgradeStatus.setValue(true)
                    upgrading = true
                    updateUpgradeViews()
                    meshAdapter?.setUpgrading(upgradeStatus.value == true)
                    meshAdapter?.notifyDataSetChanged()
                    // The download dialog appears only when DeviceSettingActivity is the current
                    // activity.
                    if (App.currentActivity()?.get() is DeviceSettingActivity) {
                        upgradeProgressHelper?.showDownloadDialog()
                    }
                }

                2 -> {
                    upgradeProgressHelper?.finishProgress(100, null)
                }

                3 -> {
                    ToastUtil.showLongToast(
                        context,
                        getStringSafe(R.string.upgrade_failed)
                    )
                    // No id is passed, so the shared flag and the main row's spinner are both
                    // reset.
                    updateMeshSelection()
                    upgradeProgressHelper?.finishProgress(null, null)
                }

                6 -> {
                    updateMeshSelection()
                }
            }
        } else {
            when (event.type) {
                1 -> {
                    upgradeStatus.setValue(true)

                    // Marks only the node whose id matches content; a missing item is skipped.
                    val item = meshAdapter?.items?.find { (it as MeshVersionItem).mesh.id == event.content } as MeshVersionItem?
                    item?.upgrading = true

                    meshAdapter?.setUpgrading(upgradeStatus.value == true)
                    meshAdapter?.notifyDataSetChanged()

                    if (App.currentActivity()?.get() is DeviceSettingActivity) {
                        upgradeProgressHelper?.showDownloadDialog()
                    }
                }

                2 -> {
                    upgradeProgressHelper?.finishProgress(100, null)
                }

                3 -> {
                    ToastUtil.showToastByLength(context, getStringSafe(R.string.upgrade_failed))
                    updateMeshSelection(event.content)
                    upgradeProgressHelper?.finishProgress(null, null)
                }

                // Only node events handle type 5: config is reloaded and DeviceRefreshEvent is
                // posted for other subscribers.
                5 -> {
                    viewModel.loadSystemConfig()
                    EventBus.getDefault().post(DeviceRefreshEvent())
                }

                6 -> {
                    updateMeshSelection(event.content)
                }
            }
        }
    }

    companion object {
        /**
         * Arguments are copied into fields here, so a fragment built another way keeps the
         * defaults. Bundle.getInt returns 0 for a missing key, so DefaultMode is used only when
         * args is null.
         */
        fun create(args: Bundle?): FirmwareFragment {
            val fragment = FirmwareFragment()
            fragment.arguments = args
            fragment.deviceId = args?.getString("device_id")
            fragment.deviceMode = args?.getInt("device_mode") ?: Constant.DeviceMode.DefaultMode.value
            fragment.deviceMsgThroughSys = args != null && args.getBoolean("device_msg_though_by_sys")
            fragment.isMeshRouter = args != null && args.getBoolean("is_mesh_router")
            fragment.comboCallSupported = args != null && args.getBoolean("is_support_combo_call")
            fragment.deviceName = args?.getString("device_name")
            fragment.currentFirmware = args?.getString("device_version")
            return fragment
        }
    }
}
