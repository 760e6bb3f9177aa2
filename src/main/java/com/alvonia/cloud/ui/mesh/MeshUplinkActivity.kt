/*
 * Lists the uplink candidates of one mesh and lets the user switch the mesh's uplink to one of
 * them. Once MQTT is ready a scan is requested. Scan results are then polled 5 seconds apart until
 * the view model returns a result, and each result rebuilds the list. Tapping a row asks the view
 * model to roam, marks that row ADDING and starts a 180-second countdown. Polling then switches to
 * a result check that first runs after 10 seconds and then every 5 seconds. The uplinks list,
 * addingUplinkId, successUplinkId and pollingJob are shared by all these callbacks, and only one
 * delayed poll is tracked at a time.
 */
package com.alvonia.cloud.ui.mesh

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.cloud.Analytics
import app.cloud.ConfirmDialog
import app.cloud.DensityHelper
import app.cloud.DeviceRefreshEvent
import app.cloud.EmptyStateController
import app.cloud.MeshUplinkBinding
import app.cloud.MeshViewModel
import app.cloud.ToastUtil
import app.cloud.UplinkAdapter
import app.cloud.UplinkItem
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.UplinkResultRes
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.utils.launchDelayed
import com.alvonia.cloudapp.R
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

@SuppressLint("NotifyDataSetChanged")
class MeshUplinkActivity : BaseActivity<MeshViewModel, MeshUplinkBinding>() {

    /**
     * Set in loadDeviceInfo from the mesh_id extra, or an empty string when the extra is absent,
     * and sent with every view model call.
     */
    private lateinit var meshId: String
    private var uplinkId: String? = null

    private lateinit var uplinkAdapter: UplinkAdapter

    /**
     * Id of the uplink whose roam is awaiting confirmation; while it is non-null, onUplinkClicked
     * ignores taps, and resetAddingState clears it.
     */
    private var addingUplinkId: String? = null

    /**
     * Id of the last uplink seen with parent == true, used by applyInitialUplinks to tell whether
     * the parent changed.
     */
    private var successUplinkId: String? = null

    /**
     * Holds only the most recently scheduled delayed poll; each reschedule overwrites it, so
     * cancelling stops only the pending one.
     */
    private var pollingJob: Job? = null

    /**
     * Rows handed to the adapter, rebuilt from each poll result; row statuses are changed in
     * place.
     */
    private val uplinks = mutableListOf<UplinkItem>()

    private val timeoutSeconds: Long = 180

    /**
     * Runs for timeoutSeconds (180 000 ms) and ticks once a second; a tick with 179 600 ms left
     * shows 179 because of integer division. If it expires, onFinish drops the ADDING state.
     */
    private val countdownTimer = object : CountDownTimer(timeoutSeconds * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            uplinkAdapter.setCountdownSeconds(millisUntilFinished / 1000)
            uplinkAdapter.notifyDataSetChanged()
        }

        override fun onFinish() {
            onTimerFinished()
        }
    }

    // ── Timer & State Reset ─────────────────────────────────────────────────

    private fun onTimerFinished() {
        resetAddingState()
    }

    private fun startPollingTimer(isInitialScan: Boolean = false) {
        // After a roam the first check waits 10 000 ms; every later check, rescheduled from
        // onFinally through resetPollingTimer, waits 5 000 ms.
        val interval = if (isInitialScan) 10_000L else 5_000L
        pollingJob = launchDelayed(interval) { pollUplinksInitial() }

    }

    private fun resetAddingState() {
        // Demotes the pending row back to ADD so it can be tapped again, then leaves adding mode
        // and stops the countdown.
        uplinks.forEach { if (it.status == MeshStatus.ADDING) it.status = MeshStatus.ADD }
        addingUplinkId = null
        uplinkAdapter.setAddingMode(false)
        uplinkAdapter.notifyDataSetChanged()
        countdownTimer.cancel()
    }

    private fun markUplinkAdding(item: UplinkItem) {
        // Clears any earlier ADDING row first, so at most one row shows the countdown.
        uplinks.forEach { if (it.status == MeshStatus.ADDING) it.status = MeshStatus.ADD }
        addingUplinkId = item.uplink.id
        item.status = MeshStatus.ADDING
        // Presets the full 180 seconds before the timer starts, so the row does not show a value
        // left over from an earlier countdown.
        uplinkAdapter.setCountdownSeconds(timeoutSeconds)
        uplinkAdapter.setAddingMode(true)
        countdownTimer.start()
        uplinkAdapter.notifyDataSetChanged()
    }

    // ── Polling ─────────────────────────────────────────────────────────────

    private fun startPolling() {
        pollingJob = launchDelayed(5000) { pollUplinks() }
    }

    private fun pollUplinks() {
        // Success rebuilds the list; notCompleted schedules this same poll again after 5 seconds,
        // so it loops until a result arrives.
        viewModel.scanUplinkResults(
            meshId = meshId,
            success = { applyUplinkResult(it) },
            notCompleted = { restartPolling() }
        )
    }

    private fun pollUplinksInitial() {
        // onFinally reschedules this check after 5 seconds whatever the outcome, so checking
        // continues until pollingJob is cancelled.
        viewModel.checkUplinkResult(
            meshId = meshId,
            onSuccess = { applyInitialUplinks(it) },
            onError = { onEmptyFailure() },
            onFinally = { resetPollingTimer() }
        )
    }

    private fun applyUplinkResult(res: UplinkResultRes?) {
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        dismissProgressDialog()

        // The refreshed toast appears only when rows were already shown, so the first result after
        // opening stays silent.
        if (uplinks.isNotEmpty()) {
            ToastUtil.showToastByLength(this, getString(R.string.uplinkListRefreshed))
            uplinks.clear()
        }

        val uplinkList = res?.uplinks

        // A null result leaves the list empty. A parent row becomes ADD_SUCCESS even if it is the
        // pending one and is stored as successUplinkId. The row matching addingUplinkId stays
        // ADDING, so a rescan during a roam keeps its countdown row.
        uplinkList?.forEach { u ->
            val status = when {
                u.parent == true  -> MeshStatus.ADD_SUCCESS
                u.id == addingUplinkId -> MeshStatus.ADDING
                else              -> MeshStatus.ADD
            }
            if (status == MeshStatus.ADD_SUCCESS) successUplinkId = u.id
            uplinks.add(UplinkItem(u, status))
        }

        uplinkAdapter.setItems(uplinks)
        uplinkAdapter.notifyDataSetChanged()
    }

    private fun applyInitialUplinks(res: UplinkResultRes?) {
        val uplinkList = res?.uplinks
        // A missing or empty check result leaves the rows and the pending roam untouched; the next
        // scheduled check tries again.
        if (uplinkList.isNullOrEmpty()) return

        uplinks.clear()
        uplinkList?.forEach { u ->
            val status = if (u.parent == true) MeshStatus.ADD_SUCCESS else MeshStatus.ADD
            if (status == MeshStatus.ADD_SUCCESS) {
                // Example: the user roams to B while successUplinkId is A. If B comes back as
                // parent, the change succeeded. If A is still parent, nothing changed. Any third
                // uplink as parent opens the confirm dialog.
                when {
                    u.id == addingUplinkId -> ToastUtil.showToastByLength(
                        this, getString(R.string.uplinkChangeSuccess)
                    )
                    u.id == successUplinkId -> ToastUtil.showToastByLength(
                        this, getString(R.string.uplinkUnchanged)
                    )
                    else -> ConfirmDialog(this).show(
                        getString(R.string.uplinkChangedToOther),
                        1,
                        onConfirm = { onEmptyConfirm() }
                    )
                }
                // Stored after the comparison so the next check compares against this parent.
                successUplinkId = u.id
            }
            uplinks.add(UplinkItem(u, status))
        }

        // Any non-empty result ends the pending roam and redraws the rebuilt rows; a
        // DeviceRefreshEvent is then posted on the default EventBus.
        resetAddingState()
        EventBus.getDefault().post(DeviceRefreshEvent())
    }

    private fun resetPollingTimer() {
        startPollingTimer()
    }

    private fun onEmptyFailure() {

    }

    private fun onEmptyConfirm() {

    }

    private fun restartPolling() {
        startPolling()
    }

    // ── Actions ─────────────────────────────────────────────────────────────

    private fun onUplinkAdded(item: UplinkItem) {
        markUplinkAdding(item)
        // Stops the scan poll before starting the result-check loop, so the two loops don't run at
        // once.
        pollingJob?.cancel()
        startPollingTimer(true)
    }

    private fun onUplinkClicked(item: UplinkItem) {
        // Taps are ignored while a roam is pending or when the row has no id.
        if (addingUplinkId != null) return
        val id = item.uplink.id ?: return
        Analytics.logEvent("mesh_change_uplink")
        // The row is marked ADDING only from this callback, not at tap time.
        viewModel.roamUplink(meshId, id) { onUplinkAdded(item) }
    }

    // ── Setup ───────────────────────────────────────────────────────────────

    private fun setupRecyclerView() {
        val divider = DividerItemDecoration(this, RecyclerView.VERTICAL).apply {
            setDrawable(getDrawable(R.drawable.divider)!!)
        }
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.setHasFixedSize(true)

        // The adapter is built around the uplinks list, and EmptyStateController watches its
        // change notifications to swap in the empty layout.
        uplinkAdapter = UplinkAdapter(uplinks) { item -> onUplinkClicked(item) }
        binding.recyclerView.adapter = uplinkAdapter
        uplinkAdapter.registerAdapterDataObserver(EmptyStateController(binding.recyclerView, binding.layoutEmpty.root))
    }

    private fun requestUplinkScan() {
        viewModel.startUplinkScan(
            meshId = meshId,
            success = { restartPollingOnFailure() },
            failed = { code, msg -> onPollError(code, msg) }
        )
    }

    private fun restartPollingOnFailure() {
        startPolling()
    }

    private fun onPollError(code: Int?, msg: String?) {
        showErrorToast(code, msg)
    }

    private fun onMenuPollError(code: Int?, msg: String?) {
        showErrorToast(code, msg)
        // The menu path shows a progress dialog, so its failure also dismisses it; on success
        // applyUplinkResult dismisses it instead.
        dismissProgressDialog()
    }

    private fun restartPollingOnMenuFailure() {
        startPolling()
    }

    private fun showErrorToast(code: Int?, msg: String?) {
        when {
            // The unsupported-method code gets a fixed message. Otherwise the server message is
            // used unless it is null or empty, falling back to a generic failure text.
            code == Error.NO_SUCH_METHOD.code ->
                ToastUtil.showToastByLength(applicationContext, getString(R.string.functionNotSupported))
            else -> {
                val message = msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.requestFailed)
                ToastUtil.showToastByLength(applicationContext, message)
            }
        }
    }

    // ── Lifecycle ───────────────────────────────────────────────────────────

    override fun initDeviceControl() {
        super.initDeviceControl()
        setupRecyclerView()
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        meshId = intent.getStringExtra("mesh_id") ?: ""
        uplinkId = intent.getStringExtra("mesh_uplink_id")
    }

    override fun createBinding() = MeshUplinkBinding.inflate(layoutInflater)

    override fun createViewModel(): MeshViewModel = ViewModelProvider(this)[MeshViewModel::class.java]

    override fun getTitleBarBackground(): Drawable? = getDefaultTitleBarBackground()

    override fun getMenuItem(): BaseActivity.AppMenuItem {
        return BaseActivity.AppMenuItem(1, R.mipmap.menuIcon)
    }

    override fun onMenuSelected(view: View) {
        // A manual rescan cancels the pending poll first. On success polling resumes through
        // startPolling, and applyUplinkResult later dismisses the dialog shown below.
        pollingJob?.cancel()
        viewModel.startUplinkScan(
            meshId = meshId,
            success = { restartPollingOnMenuFailure() },
            failed = { code, msg -> onMenuPollError(code, msg) }
        )
        showProgressDialog()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // The first scan is requested only here, after the base class reports MQTT ready.
        requestUplinkScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        pollingJob?.cancel()
        // Cancelling both keeps delayed callbacks from touching views after destruction; the
        // countdown is cancelled only while the adapter reports adding mode.
        if (uplinkAdapter.isAdding()) countdownTimer.cancel()
    }

    override fun layoutTitleTips(textTitle: AppCompatTextView, titleTips: AppCompatImageView) {
        (textTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Both margins become 4 dp converted to pixels; nothing changes if the title's layout
            // params are not margin params.
            marginStart = DensityHelper.dpToPx(this@MeshUplinkActivity, 4)
            marginEnd = DensityHelper.dpToPx(this@MeshUplinkActivity, 4)
        }
    }
}
