/*
 * Shows a switch's loop-detection setting as a toggle, plus a two-column table with one row per
 * port and its loop status. Once MQTT is ready, fetchLoopDetect loads the config, sets the toggle
 * and draws the table. When the user flips the toggle, the new state is sent with
 * SET_LOOPBACK_DETECT. On success, a toast appears and the config is fetched again to redraw the
 * table. On failure, the toggle is flipped back and the error is shown. The listener is attached
 * in initDeviceControl, so user changes are sent whether or not the first load has finished.
 */
package com.alvonia.cloud.ui.switches

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import app.cloud.DensityHelper
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.switches.LoopDetectConfig
import com.alvonia.cloud.data.switches.LoopDetectStatus
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloudapp.R
import app.cloud.ActivityLoopPreventionBinding

class LoopPreventionActivity : BaseActivity<SwitchViewModel, ActivityLoopPreventionBinding>() {
    override fun createViewModel(): SwitchViewModel {
        // The viewModels() delegate is lazy, so the activity-scoped model is only resolved when it
        // is read on the return line.
        val model: SwitchViewModel by viewModels()
        return model
    }
    override fun createBinding(): ActivityLoopPreventionBinding =
        ActivityLoopPreventionBinding.inflate(layoutInflater)

    override fun getTitleBarBackground(): Drawable? = getDefaultTitleBarBackground()

    override fun initDeviceControl() {
        super.initDeviceControl()
        setupSwitchListener()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Load failures are ignored, which leaves the toggle at its layout default and the table
        // empty.
        viewModel.fetchLoopDetect(
            success = { config -> applyLoadedConfig(config) },
            failed = { _, _ -> }
        )
    }
    private fun setupSwitchListener() {
        binding.switchRow.toggle.setOnCheckedChangeListener { button, checked ->
            // Only react to changes made by the user, not programmatic updates
            if (!button.isPressed) return@setOnCheckedChangeListener
            // The toggle state is sent as a number, for example turning it on sends {"enabled":
            // 1}.
            viewModel.sendRequest(
                SwitchMethod.SET_LOOPBACK_DETECT,
                mapOf("enabled" to if (checked) 1 else 0),
                success = { refreshLoopStatus() },
                failed = { code, msg -> onSetLoopFailed(code, msg) }
            )
        }
    }
    /**
     * Unlike applyLoadedConfig, the reload here never touches the toggle; it only redraws the
     * status table.
     */
    private fun refreshLoopStatus() {
        ToastUtil.showToastByLength(this@LoopPreventionActivity, getString(R.string.pa))
        viewModel.fetchLoopDetect(
            success = { config -> applyLoopConfig(config) },
            failed = { _, _ -> }
        )
    }
    /**
     * The table is redrawn only for a non-empty list, so a null or empty list leaves the previous
     * rows on screen.
     */
    private fun applyLoopConfig(config: LoopDetectConfig) {
        loopStatusList = config.getLoopDetectStatusList()
        config.getLoopDetectStatusList()?.takeIf { it.isNotEmpty() }?.let(::showStatusTable)
    }
    private fun onSetLoopFailed(code: Int?, msg: String?) {
        binding.switchRow.setChecked(!binding.switchRow.toggle.isChecked)
        // The server message is used when present; a null or empty msg falls back to a generic
        // string.
        ToastUtil.showToastByLength(applicationContext, msg.orEmpty().ifEmpty { getString(R.string.e4) })
    }
    private fun applyLoadedConfig(config: LoopDetectConfig) {
        // Only the value 1 counts as enabled; 0 or any other value leaves the toggle unchecked.
        binding.switchRow.toggle.isChecked = config.enabled == 1
        loopStatusList = config.getLoopDetectStatusList()
        config.getLoopDetectStatusList()?.takeIf { it.isNotEmpty() }?.let(::showStatusTable)
    }
    /**
     * Title cells use one drawable for the last column and another for the rest. Body cells
     * alternate by isEvenRow, using drawables for inner columns and a plain color for the last
     * one.
     */
    private fun addTableRow(rowData: Array<String>, isEvenRow: Boolean, isTitleRow: Boolean = false) {
        val row = TableRow(this)

        rowData.forEachIndexed { colIndex, text ->
            val cell = createCellView(text)

            if (isTitleRow) {
                cell.setTextColor(resources.getColor(R.color.p))
                val bgRes = if (colIndex == rowData.size - 1) R.drawable.f else R.drawable.g
                cell.background = ResourcesCompat.getDrawable(resources, bgRes, null)
            } else {
                val isLastCol = colIndex == rowData.size - 1
                if (isLastCol) {
                    cell.setBackgroundColor(resources.getColor(if (isEvenRow) R.color.q else R.color.m))
                } else {
                    val bgRes = if (isEvenRow) R.drawable.e else R.drawable.h
                    cell.background = ResourcesCompat.getDrawable(resources, bgRes, null)
                }
            }

            // The last column gets width 0 with weight 1, so it takes the remaining row width,
            // capped at the screen width.
            if (colIndex == rowData.size - 1) {
                val screenWidth = DensityHelper.getScreenWidth(this)
                cell.maxWidth = screenWidth

                val params = TableRow.LayoutParams(
                    0,
                    cell.layoutParams.height,
                    1f
                )
                cell.layoutParams = params
            }

            row.addView(cell)
        }

        binding.tableLayout.addView(row)
    }
    /**
     * The row layout is inflated only to obtain its TextView. Detaching it with removeAllViews is
     * required, because addView rejects a view that already has a parent.
     */
    private fun createCellView(text: String): TextView {
        val cell = LayoutInflater.from(this)
            .inflate(R.layout.d4, null) as TableRow

        val textView = cell.findViewById<TextView>(R.id.Qc)
        cell.removeAllViews()

        textView.text = text
        return textView
    }
    private var loopStatusList : List<LoopDetectStatus>? = null
    /**
     * Status codes 0, 1 and 2 have their own labels, and any other code gets the fallback text.
     */
    private fun getStatusText(item: LoopDetectStatus): String {
        return when (item.status) {
            0 -> getString(R.string.h8)
            1 -> getString(R.string.l0)
            2 -> getString(R.string.R6)
            else -> getString(R.string.Td)
        }
    }
    private fun showStatusTable(loopList: List<LoopDetectStatus>) {
        // Each load draws the table anew.
        binding.tableLayout.removeAllViews()
        if (loopList.isNotEmpty()) {
            val header = getString(R.string.e9)
            val secondaryTitle = getString(R.string.qb)
            addTableRow(arrayOf(header, secondaryTitle), isEvenRow = true, isTitleRow = true)
            // Port labels come from list position and start at 1. For example, index 0 becomes "1"
            // with the even style, and index 1 becomes "2" with the odd style.
            loopList.forEachIndexed { index, item ->
                val port = "${index + 1}"
                val status = getStatusText(item)
                addTableRow(arrayOf(port, status), isEvenRow = index % 2 == 0)
            }
        }
    }
}
