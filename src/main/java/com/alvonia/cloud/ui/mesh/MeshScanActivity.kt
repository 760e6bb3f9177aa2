/*
 * Lists mesh devices and lets the user either scan for the whole mesh or add one device, with each
 * attempt capped by a 180-second countdown. Once MQTT is ready, initSmt runs and a background
 * Timer reloads the device list every 5 seconds. Each list the view model emits is merged into
 * meshItems by MAC address, which can promote items to ADD_SUCCESS and end an attempt early.
 * beginScan starts the countdown, and either its onFinish (via stopScan) or checkScanComplete ends
 * the attempt. The scanning flag and adapter.selectable together decide which mode is active and
 * whether the scan button is enabled.
 */
package com.alvonia.cloud.ui.mesh

import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.DeviceRefreshEvent
import app.cloud.EmptyStateController
import app.cloud.ListLayoutBinding
import app.cloud.MeshDeviceAdapter
import app.cloud.MeshDeviceItem
import app.cloud.MeshViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.MeshItem
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class MeshScanActivity : BaseActivity<MeshViewModel, ListLayoutBinding>() {
    override fun createViewModel() = ViewModelProvider(this)[MeshViewModel::class.java]

    /**
     * True only during a whole scan started with beginScan(null); adding a single device leaves it
     * false and relies on adapter.selectable plus the ADDING status instead.
     */
    private var scanning = false
    private var rotateAnimation: RotateAnimation? = null
    private lateinit var adapter: MeshDeviceAdapter
    private val scanTimeoutSeconds = 180L
    /**
     * Created eagerly; onDestroy cancels it and sets it to null so polling stops with the
     * activity.
     */
    private var refreshTimer: Timer? = Timer()

    private var meshItems: MutableList<MeshDeviceItem> = arrayListOf()

    override fun initDeviceControl() {
        super.initDeviceControl()
        startRotateAnimation()
        adapter = MeshDeviceAdapter(meshItems) { item ->
            val meshList = listOf(item.item.key!!)
            viewModel.addSmtMesh(meshList) {
                beginScan(item)
            }
        }
        adapter.registerAdapterDataObserver(
            EmptyStateController(
                binding.recyclerView,
                binding.contentLayout
            )
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(getDrawable(R.drawable.v)!!)
            })

        // Completion is re-checked and the list redrawn only when the merge reports a change, so
        // an identical poll result leaves the UI untouched.
        viewModel.meshDevices.observe(this) { meshList ->
            if (meshList != null) {
                val updated = mergeMeshItems(meshList)
                if (updated) {
                    checkScanComplete()
                    adapter.items = meshItems
                    adapter.notifyDataSetChanged()
                    if (binding.contentLayout.isVisible) {
                        binding.contentLayout.isVisible = false
                    }
                }
            }
        }

        binding.container.setOnClickListener {
            // The null list here pairs with beginScan(null), which enters whole-scan mode.
            viewModel.addSmtMesh(null) {
                beginScan(null)
            }
        }
        binding.emptyText.setOnClickListener {
            MeshTroubleFragment().show(supportFragmentManager, "mesh_trouble")
        }
        updateButtons()
    }

    override fun createBinding() = ListLayoutBinding.inflate(layoutInflater)

    override fun onMqttReady() {
        super.onMqttReady()
        viewModel.initSmt {
            // Poll the mesh device list every 5 seconds
            refreshTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    viewModel.loadMeshSmtDevices()
                }
            }, 0, 5000)
        }
    }

    private fun beginScan(item: MeshDeviceItem?) {
        if (item != null) {
            item.status = MeshStatus.ADDING
        } else {
            scanning = true
        }

        // Shows the full 180 seconds until the first tick arrives.
        adapter.timeoutSeconds = scanTimeoutSeconds
        adapter.selectable = true
        updateButtons()
        countDownTimer.start()
        adapter.notifyDataSetChanged()
        EventBus.getDefault().post(DeviceRefreshEvent())
    }

    private fun stopScan() {
        adapter.selectable = false
        // In single-add mode, devices still ADDING at timeout fall back to ADD so they can be
        // tried again; in scan mode only the flag is cleared.
        if (!scanning) {
            meshItems.forEach { it ->
                if (it.status == MeshStatus.ADDING) {
                    it.status = MeshStatus.ADD
                }
            }
        } else {
            scanning = false
        }
        adapter.notifyDataSetChanged()
        updateButtons()
    }

    /**
     * Ticks once per second, and integer division truncates the remaining time: for example,
     * 179400 ms left gives 179 s.
     */
    private val countDownTimer = object : CountDownTimer(scanTimeoutSeconds * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            adapter.timeoutSeconds = millisUntilFinished / 1000
            if (scanning) {
                // In scan mode the remaining seconds go in the title; otherwise the whole list is
                // redrawn each second.
                binding.titleText.text = "${adapter.timeoutSeconds}s"
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        override fun onFinish() {
            stopScan()
        }
    }

    private fun mergeMeshItems(newMeshItems: List<MeshItem>): Boolean {
        var changed = false
        for (item in newMeshItems) {
            val exist = meshItems.filter { it.item.macaddr == item.macaddr }
            // Only the exact status "success" counts as added.
            val status = item.status == "success"
            if (exist.isNullOrEmpty()) {
                // A new device always starts as ADD, even if it already reports success; the next
                // poll that still reports success promotes it.
                meshItems.add(MeshDeviceItem(item, MeshStatus.ADD))
                changed = true
            } else {
                // Promotion only goes one way: this code never demotes an item from ADD_SUCCESS,
                // and a non-success report leaves its status unchanged.
                if (exist[0].status != MeshStatus.ADD_SUCCESS && status) {
                    exist[0].status = MeshStatus.ADD_SUCCESS
                    changed = true
                }
            }
        }
        return changed
    }

    private fun updateButtons() {
        // Enabled only when neither mode is active and at least one device is still in ADD; if
        // every device is ADD_SUCCESS, the button stays disabled.
        val active = !scanning && !adapter.selectable && meshItems.any { it.status == MeshStatus.ADD }
        binding.container.isEnabled = active
        binding.titleText.isEnabled = active

        binding.progressBar.visibility = if (scanning) View.VISIBLE else View.GONE
        binding.titleText.text = if (!scanning) this.getString(R.string.q)
        else "${adapter.timeoutSeconds}s"
    }

    private fun startRotateAnimation() {
        rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 2500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            interpolator = LinearInterpolator()
            fillAfter = true
        }
        binding.iconStart.startAnimation(rotateAnimation)
    }

    private fun checkScanComplete() {
        if (scanning) {
            // A scan ends early only when every device has reached ADD_SUCCESS.
            if (meshItems.none { it.status != MeshStatus.ADD_SUCCESS }) {
                scanning = false
                adapter.selectable = false
                // Cancelling means onFinish and stopScan will not run, so the flags are reset here
                // instead.
                countDownTimer.cancel()
            }
        } else if (adapter.selectable && meshItems.none { it.status == MeshStatus.ADDING }) {
            adapter.selectable = false
            countDownTimer.cancel()
        }
        updateButtons()
    }

    override fun onDestroy() {
        super.onDestroy()
        rotateAnimation?.cancel()
        // A cancelled Timer cannot schedule new tasks, so the reference is dropped.
        refreshTimer?.cancel()
        refreshTimer = null
    }
}
