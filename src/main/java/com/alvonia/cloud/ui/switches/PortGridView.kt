/*
 * Shows switch ports in a horizontally scrolling RecyclerView, two rows by default or a single
 * row, with an optional scroll indicator bar beneath it. setPortLayout, setMode and
 * setIsPoeSetting must be called before setPortData, because the adapter and its click handling
 * are built from those flags at that point. Selection lives in the selected field of the shared
 * PortItem objects. A click is checked by checkSelectAction, then copied to every port with the
 * same label, then the adapter is redrawn and the caller's callback gets the deduplicated
 * selection. selectAll, selectItems and notifyUpdatePortData change the same list but invoke no
 * callback.
 */
package com.alvonia.cloud.ui.switches

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.DensityHelper
import app.cloud.IndicatorBinding
import app.cloud.WrapDecoration
import com.alvonia.cloud.data.switches.PortItem
import com.alvonia.cloud.ui.view.SpacingItemDecoration
import kotlin.jvm.JvmOverloads

@SuppressLint("NotifyDataSetChanged")
class PortGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var isPoeSetting: Boolean = false
    private var singleSelect: Boolean = false
    private var selectNone: Boolean = false
    private var simpleDisplay: Boolean = false
    private var singleLine: Boolean = false
    private var pvidMode: Boolean = false
    private var indicator: View? = null
    private var indicatorWidth = 38f
    private var portList: List<PortItem>? = null
    /**
     * Collects the selected ports, keeping only the first item per label so combo ports sharing a
     * label count once; it is null before any data is set.
     */
    val selectedItems: List<PortItem>?
        get() {
            var ports: List<PortItem>? = null
            portList?.let {
                ports = ArrayList<PortItem>().apply {
                    it.forEach {  item ->
                        if (item.selected) {
                            this.add(item)
                        }
                    }
                }.distinctBy { it.label }
            }
            return ports
        }

    /**
     * Defaults to a horizontal two-row grid with 4dp spacing; setPortData swaps the manager and
     * decoration for single-line layouts.
     */
    private val recyclerView: RecyclerView = RecyclerView(context).apply {
        setHasFixedSize(true)
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
        ).toInt()
        addItemDecoration(WrapDecoration(2, spacing))
        layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }

    private var portAdapter: SwitchPortAdapter? = null

    init {
        orientation = VERTICAL
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                updateIndicator()
            }
            })
    }

    /**
     * Adds the indicator only once: a 38dp by 4dp track, centred with a 16dp top margin, whose
     * inner indicator view slides as the list scrolls.
     */
    private fun addIndicatorView() {
        if (indicator == null) {
            indicatorWidth = DensityHelper.dpToPxFloat(context, 38f)
            val p_4: Int = DensityHelper.dpToPx(context, 4f).toInt()
            val p_12: Int = DensityHelper.dpToPx(context, 16f).toInt()
            val binding = IndicatorBinding.inflate(LayoutInflater.from(context))
            indicator = binding.indicator
            addView(
                binding.root, LayoutParams(indicatorWidth.toInt(), p_4).apply {
                    topMargin = p_12
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            )
        }
    }

    private fun updateIndicator() {
        indicator?.let {
            val offset = recyclerView.computeHorizontalScrollOffset()
            val extent = recyclerView.computeHorizontalScrollExtent()
            val range = recyclerView.computeHorizontalScrollRange()
            val max = range - extent
            // The ratio is offset / (range − extent); for example, range 1000 and extent 400 with
            // offset 300 give 0.5, and a 114px track with a 38px thumb then moves it 38px. With no
            // scrollable distance it stays at 0.
            val ratio = if (max > 0) offset / max.toFloat() else 0f
            val maxTranslation = indicatorWidth - it.width
            it.animate().translationX(ratio * maxTranslation).setDuration(150).start()
        }
    }

    fun setPortData(items: List<PortItem>, onSelectChanged: (Boolean, Int, List<PortItem>?) -> Unit) {
        // More than 16 ports overflow eight columns of two rows, and more than 8 overflow a single
        // row; only then is an indicator added.
        if (items.size > 16 || (singleLine && items.size > 8) ) {
            addIndicatorView()
        }

        if (singleLine) {
            // This drops the most recently added decoration, the grid spacing on a first call,
            // before switching to a linear row with its own spacing.
            recyclerView.removeItemDecorationAt(recyclerView.itemDecorationCount-1)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addItemDecoration(SpacingItemDecoration(4))
        }
        portList = items
        portAdapter = SwitchPortAdapter(items, singleLine, simpleDisplay, pvidMode, isPoeSetting).apply {
            setItemClickListener { _, position ->
                val longClick = portList?.get(position)?.selected == false
                if (checkSelectAction(position, longClick)) {
                    if (singleSelect && longClick)
                        // In single-select mode, selecting a port first clears all the others.
                        portList?.forEach {
                            if (it.selected)
                                it.selected = false
                        }
                    portList?.get(position)?.selected = longClick
                    // Copies the new state to ports sharing the label, so a combo port's entries
                    // always change together.
                    ensureComboPortSelectState(portList?.get(position))
                    notifyDataSetChanged()
                    onSelectChanged.invoke(longClick, position, selectedItems)
                }
            }
        }
        recyclerView.adapter = portAdapter
    }

    fun setPortLayout(singleLine: Boolean = false, simpleDisplay: Boolean = false) {
        // These fields reach the adapter only through the next setPortData call.
        this.singleLine = singleLine
        this.simpleDisplay = simpleDisplay
    }

    fun setMode(singleSelect: Boolean = false, selectNone: Boolean = false, pvidMode: Boolean = false) {
        this.singleSelect = singleSelect
        this.selectNone = selectNone
        this.pvidMode = pvidMode
    }

    fun setIsPoeSetting(isPoeSetting: Boolean = false) {
        this.isPoeSetting = isPoeSetting
    }

    private fun checkSelectAction(clickedPosition: Int, isSelectAction: Boolean): Boolean {
        val selected = portList?.get(clickedPosition)
        if (selected?.fake == true) return false
        if (isPoeSetting && selected?.isPoe != true) return false
        // Placeholder ports never toggle, and in PoE mode only PoE ports do. Selecting is always
        // allowed, and deselecting is always allowed when selectNone is set.
        if (selectNone) return true
        if (isSelectAction) return true
        // a port may only be deselected while another port stays selected
        val selectedOthers = portList?.filterIndexed { i, item ->
            i != clickedPosition && item.selected && item.label != selected?.label
        }
        return !selectedOthers.isNullOrEmpty()
    }

    private fun ensureComboPortSelectState(port: PortItem?) {
        port?.let {
            portList?.forEach {
                if (it.label == port.label) {
                    if (it.selected != port.selected) {
                        it.selected = port.selected
                    }
                }
            }
        }
    }

    fun selectAll(isSelected: Boolean) {
        // Unlike a click, this bypasses checkSelectAction and the single-select rule, skipping
        // only placeholders and, in PoE mode, ports without PoE.
        portList?.forEach {
            if (it.fake.not()) {
                if (checkIfPoeMode(it))
                    it.selected = isSelected
            }
        }
        portAdapter?.notifyDataSetChanged()
    }

    private fun checkIfPoeMode(it: PortItem) : Boolean {
        return if (isPoeSetting) it.isPoe else true
    }

    fun selectItems(nameList: List<Int>) {
        portList?.forEach {
            // Labels are matched as integers, so a non-numeric or null label is treated as 0;
            // existing selections are kept, not cleared.
            if (nameList.contains(it.label?.toIntOrNull() ?: 0)) {
                it.selected = true
            }
        }
        portAdapter?.notifyDataSetChanged()
    }

    fun notifyUpdatePortData(items: List<PortItem>? = null) {
        // Nothing happens before setPortData has created the adapter; a null or empty list keeps
        // the current ports but still redraws them.
        portAdapter?.let {
            items?.let { item ->
                if (item.isEmpty().not()) {
                    this.portList = item
                    portAdapter?.setItems(item)
                    // A new list resets the indicator to the start of its track.
                    indicator?.translationX = 0f
                }
            }
            portAdapter?.notifyDataSetChanged()
        }
    }
}
