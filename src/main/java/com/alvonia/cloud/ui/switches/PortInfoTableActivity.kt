/*
 * Shows one kind of switch port data (port settings, rate limits, storm control, PoE, PoE watchdog
 * or VLAN ports) as a table that scrolls in both directions, choosing the kind from the
 * "type_detail" intent extra. For port, PoE and VLAN data, onMqttReady starts the fetches and the
 * observed LiveData delivers the lists. For rate, storm control and watchdog data, the fetch
 * success callback delivers them. Either way the lists reach a fill*Table method, which builds a
 * HeaderData and one row of cell strings per port, then calls renderTable. renderTable builds the
 * content rows and a fixed column of port numbers. After a 100 ms delay, adjustColumnWidths
 * measures the first content row, widens the last column and builds the header from those widths.
 * The steps share header, data, columnWidths and wideHeader, so header and data must be set before
 * renderTable runs, and columnWidths must be filled before populateHeader runs.
 */
package com.alvonia.cloud.ui.switches

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.cloud.DensityHelper
import app.cloud.HeaderGroupBinding
import app.cloud.PasswordEncryptor
import app.cloud.PortInfoTableBinding
import app.cloud.OptionLists
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.switches.PoeConfig
import com.alvonia.cloud.data.switches.PoeConfigRes
import com.alvonia.cloud.data.switches.PoeStatusInfo
import com.alvonia.cloud.data.switches.PoeWatchdogConfigRes
import com.alvonia.cloud.data.switches.PortConfig
import com.alvonia.cloud.data.switches.PortRateConfig
import com.alvonia.cloud.data.switches.StormControlConfig
import com.alvonia.cloud.data.switches.VlanPortConfig
import com.alvonia.cloud.data.switches.WatchdogConfig
import com.alvonia.cloudapp.R
import kotlin.math.ceil

/**
 * Silences the lint warning for inflating layouts with a null parent, which createContentCell and
 * createPortNumberCell do.
 */
@SuppressLint("InflateParams")
class PortInfoTableActivity : BaseActivity<SwitchViewModel, PortInfoTableBinding>() {
    /**
     * Each fill*Table method assigns this before calling renderTable; because it is lateinit,
     * reading it before any fill throws UninitializedPropertyAccessException.
     */
    private lateinit var header: HeaderData
    /**
     * One inner list per port, with cells in the same left-to-right order as the header's columns.
     */
    private lateinit var data: List<List<String>>

    /**
     * Pixel width of each content column, taken from the first rendered row. renderTable clears it
     * and adjustColumnWidths refills it; createHeaderGroupView reads it by column index.
     */
    private val columnWidths = mutableListOf<Int>()
    /**
     * Set from the intent extra and compared against the companion values; null or an unknown
     * value matches no branch, so nothing is fetched or shown.
     */
    private var detailType: String? = null
    /**
     * True when the header has a named group; populateHeader and renderTable then use a 90dp
     * header height instead of 45dp.
     */
    private var wideHeader: Boolean = false

    private val notAvailable: String = "N/A"

    /**
     * Values expected in the "type_detail" extra. Only portType, poeType and vlanPortType have an
     * observer in observeData; the other types render straight from their fetch success callback.
     */
    companion object {
        val portType = "port"
        val rateType = "rate"
        val stormControlType = "storm_control"
        val poeType = "poe"
        val watchdogType = "watchdog"
        val vlanPortType = "vlan_port"
    }

    override fun createViewModel(): SwitchViewModel {
        // The viewModels() delegate ties the model to this activity's ViewModelStore, so it
        // outlives configuration changes.
        val model: SwitchViewModel by viewModels()
        return model
    }


    override fun createBinding(): PortInfoTableBinding {
        return PortInfoTableBinding.inflate(layoutInflater)
    }

    override fun getTitleBarBackground() = getDefaultTitleBarBackground()

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // observeData and onMqttReady both branch on this value.
        detailType = intent.getStringExtra("type_detail")
    }

    /**
     * Links the scrolls one way: horizontal scrolling of the header moves the content, and
     * vertical scrolling of the left port column moves the content. The ViewTreeObserver listener
     * fires for any scroll in the tree, so each callback just copies the current offset across.
     */
    fun bindScrollListeners() {
        binding.headerScroll.viewTreeObserver.addOnScrollChangedListener {
            binding.contentHScroll.scrollTo(binding.headerScroll.scrollX, 0)
        }
        binding.leftScroll.viewTreeObserver.addOnScrollChangedListener {
            binding.contentVScroll.scrollTo(0, binding.leftScroll.scrollY)
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setTitle(getString(R.string.port_info_title))
        computeVisibleColumns()
        bindScrollListeners()
        observeData()
    }

    private fun observeData() {
        // Port and PoE data arrive as a pair of lists and VLAN data as one list; the pairs are
        // rendered only once both halves are present.
        when (detailType) {
            portType -> {
                // filterNotNull drops null entries but keeps a null list null, and
                // onPortPairLoaded treats a null list as not yet loaded.
                viewModel.getPortTableFlow().observe(this, Observer { pair ->
                    onPortPairLoaded(this, Pair(pair.first?.filterNotNull(), pair.second?.filterNotNull()))
                })
            }

            poeType -> {
                viewModel.poeTableFlow.observe(this, Observer { pair ->
                    onPoePairLoaded(this, Pair(pair.first?.filterNotNull(), pair.second?.filterNotNull()))
                })
            }

            vlanPortType -> {
                viewModel.getVlanPortList().observe(this, Observer { vlanPortConfigList ->
                    onVlanPortLoaded(this, vlanPortConfigList)
                })
            }
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        when (detailType) {
            portType -> {
                // The config result is discarded here and the table is built from the observed
                // pair. A failure of either the config fetch or the status fetch only closes the
                // progress dialog.
                viewModel.fetchPortConfig(false, success = { configRes ->
                    ignorePoeStatusList(configRes)
                }, failed = { error, msg ->
                    onRateError(this,error, msg)
                })
                viewModel.fetchPortStatus(failed = { error, msg ->
                    onStormControlError(this,error, msg)
                })
                // The dialog stays up until onPortPairLoaded receives both lists or an error
                // handler dismisses it.
                showProgressDialog()
            }

            rateType -> {
                // No progress dialog is shown for this type, and errors are ignored, so a failed
                // fetch leaves the screen without a table.
                viewModel.fetchRateLimit(true, success = { configRes ->
                    onRateLoaded(this, configRes)
                }, failed = { error, msg ->
                    ignoreRateError(error, msg)
                })
            }

            stormControlType -> {
                // Null entries are removed before onStormControlLoaded checks whether the list is
                // empty.
                viewModel.fetchStormControl(success = { configRes ->
                    onStormControlLoaded(this, configRes?.filterNotNull())
                }, failed = { error, msg ->
                    ignoreStormControlError(error, msg)
                })
            }

            poeType -> {
                // As with the port type, the PoE table comes from the observed poeTableFlow pair;
                // these callbacks only handle failures.
                viewModel.fetchPoeConfig(false, success = { configRes ->
                    ignorePoeConfig(configRes)
                }, failed = { error, msg ->
                    onPoeConfigError(this,error, msg)
                })
                viewModel.fetchPoeStatus(failed = { error, msg ->
                    onPoeStatusError(this,error, msg)
                })
                showProgressDialog()
            }

            watchdogType -> {
                viewModel.fetchPoeWatchdog(success = { configRes ->
                    onWatchdogLoaded(this, configRes)
                }, failed = { error, msg ->
                    ignoreWatchdogError(error, msg)
                })
            }

            vlanPortType -> {
                // Results arrive through getVlanPortList in observeData; this call only supplies a
                // failure handler.
                viewModel.fetchVlanPorts(failed = { error, msg ->
                    onVlanPortError(this,error, msg)
                })
                showProgressDialog()
            }
        }
    }

    /**
     * Adds one row to the scrolling content table. A null rowData still adds an empty row, which
     * keeps row counts in line with the port-number column; the parity flag picks the striped
     * background.
     */
    fun addContentRow(rowData: List<String>?, isEven: Boolean) {
        val row = TableRow(this)
        rowData?.forEach {
            val tv = createContentCell(it)
            tv.background = ResourcesCompat.getDrawable(
                resources,
                if (isEven) R.drawable.table_cell_even_bg else R.drawable.table_cell_odd_bg, null
            )
            row.addView(tv)
        }
        binding.contentTable.addView(row)
    }

    /**
     * The left column shows the 1-based row position passed in by renderTable, not a port id from
     * the data.
     */
    fun addPortNumberRow(portNum: Int, isEven: Boolean) {
        val row = TableRow(this)
        val portNumCell = createPortNumberCell(portNum.toString())
        portNumCell.background = ResourcesCompat.getDrawable(
            resources,
            if (isEven) R.drawable.table_cell_even_bg else R.drawable.table_cell_odd_bg, null
        )
        row.addView(portNumCell)
        binding.leftColumnTable.addView(row)
    }

    /**
     * Builds a single header row with one group view per HeaderItem. It returns without change
     * when there are no groups, and it removes any previous header row so that a re-render
     * replaces the header rather than stacking a second one.
     */
    fun populateHeader(headers: HeaderData) {
        if (headers.groupList.isNullOrEmpty()) return
        val headerTableRow = TableRow(this)
        headers.groupList?.forEachIndexed { index, groupItem ->
            val portView = createHeaderGroupView(groupItem, headers.getItemIndexes(index))
            // Each group view's height matches the height renderTable gave headerContainer, 90dp
            // or 45dp according to wideHeader.
            val layoutParams = TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                DensityHelper.dpToPx(this@PortInfoTableActivity, if (wideHeader) 90F else 45F).toInt()
            )
            headerTableRow.addView(portView, layoutParams)
        }
        if (binding.headerTable.childCount != 0) {
            binding.headerTable.removeAllViews()
        }
        binding.headerTable.addView(headerTableRow)
    }

    private fun adjustColumnWidths() {
        // Record the measured width of each column from the first content row,
        // then build the header with those widths

        if (binding.contentTable.childCount != 0) {
            // Only the first row is measured, since every column in a TableLayout shares one
            // width. measuredWidth is 0 until a layout pass has run, which is why renderTable
            // delays this call.
            val firstRow = binding.contentTable.getChildAt(0)
            if (firstRow is TableRow) {
                for (i in 0 until firstRow.childCount) {
                    columnWidths.add(firstRow[i].measuredWidth)
                }
            }
        }
        // An empty content table leaves no widths, and the header is then never built.
        if (columnWidths.isEmpty()) return
        stretchLastColumn()
        populateHeader(header)
    }

    /**
     * Widens the last column so the table fills the screen minus 70dp. Example: screen 1080px at
     * density 3 gives a target of 1080−210 = 870; widths [300, 250] sum to 550, so the last width
     * becomes 250+320 = 570 and every content row's last cell is set to 570. When the sum already
     * reaches the target, nothing changes.
     */
    fun stretchLastColumn() {
        val totalWidths = columnWidths.sum()
        val targetWidthPx =
            DensityHelper.screenWidth(this) - DensityHelper.dpToPx(this, 70F)
        if (totalWidths < targetWidthPx) {
            columnWidths[columnWidths.size - 1] += (targetWidthPx - totalWidths).toInt()
            // 以新增的 last column 更新所有列
            binding.contentTable.children.forEach {
                // Every child of contentTable is a TableRow, because addContentRow is the only
                // method that adds to it.
                val tableRow = it as TableRow
                val cell = tableRow.children.last()
                val param = cell.layoutParams as TableRow.LayoutParams
                param.width = columnWidths[columnWidths.size - 1]
                cell.layoutParams = param
            }
        }
    }

    /**
     * Mode 1 means Kbps and any other mode, null included, means pps; a null speed shows as 0. For
     * example (1, 500) gives "500Kbps" and (null, null) gives "0pps".
     */
    fun formatRateLimit(mode: Int?, speed: Int?): String {
        val speedVal = speed ?: 0
        val unit = if (mode == 1) "Kbps" else "pps"
        return "$speedVal$unit"
    }

    /**
     * The activity argument is the same instance the callbacks run in. Dialog dismissal and
     * rendering wait until both the config list and the status list are non-null.
     */
    private fun onPortPairLoaded(activity: PortInfoTableActivity, pairInfo: Pair<List<PortConfig>?, List<PortConfig>?>){
        val portConfigList = pairInfo.first
        val portStatusList = pairInfo.second
        // The two lists may differ in length; fillPortTable pairs them by index with getOrNull.
        if (portConfigList == null || portStatusList == null) return
        activity.dismissProgressDialog()
        activity.fillPortTable(portConfigList, portStatusList)
    }

    private fun onPoePairLoaded(activity: PortInfoTableActivity, pairInfo: Pair<List<PoeConfig>?, List<PoeStatusInfo>?>){
        val poeConfigList = pairInfo.first
        val poeStatusList = pairInfo.second
        if (poeConfigList == null || poeStatusList == null) return
        activity.dismissProgressDialog()
        activity.fillPoeTable(poeConfigList, poeStatusList)
    }

    /**
     * A null list means nothing has loaded yet, so the dialog stays up until data or
     * onVlanPortError arrives.
     */
    private fun onVlanPortLoaded(activity: PortInfoTableActivity, vlanPortConfigList: List<VlanPortConfig>?){
        if (vlanPortConfigList == null) return
        activity.dismissProgressDialog()
        activity.fillVlanPortTable(vlanPortConfigList)
    }

    /**
     * A null or empty list returns before renderTable, so no table or header is built for this
     * result.
     */
    private fun onRateLoaded(activity: PortInfoTableActivity, configRes: List<PortRateConfig>?){
        if (configRes == null || configRes.isEmpty()) return
        activity.fillRateTable(configRes)
    }

    private fun onStormControlLoaded(activity: PortInfoTableActivity, configRes: List<StormControlConfig>?){
        if (configRes == null || configRes.isEmpty()) return
        activity.fillStormControlTable(configRes)
    }

    /**
     * The watchdog list comes from the response object; an empty list renders nothing.
     */
    private fun onWatchdogLoaded(activity: PortInfoTableActivity, configRes: PoeWatchdogConfigRes){
        val poeWatchdogConfigList = configRes.getPoeWatchdogList()
        if (poeWatchdogConfigList.isEmpty()) return
        activity.fillWatchdogTable(poeWatchdogConfigList)
    }

    /**
     * Every error handler here only ends the wait by dismissing the progress dialog; no message is
     * shown to the user.
     */
    private fun onPoeConfigError(activity: PortInfoTableActivity, error: Int?, msg:String?){
        activity.dismissProgressDialog()
    }

    private fun onPoeStatusError(activity: PortInfoTableActivity, error: Int?, msg:String?){
        activity.dismissProgressDialog()
    }

    private fun onRateError(activity: PortInfoTableActivity, error: Int?, msg:String?){
        activity.dismissProgressDialog()
    }

    private fun onStormControlError(activity: PortInfoTableActivity, error: Int?, msg:String?){
        activity.dismissProgressDialog()
    }

    private fun onVlanPortError(activity: PortInfoTableActivity, error: Int?, msg:String?){
        activity.dismissProgressDialog()
    }

    /**
     * Empty bodies: passing one of these as a success or failure callback makes that outcome do
     * nothing.
     */
    private fun ignorePoeStatusList(status: List<*>?){

    }

    private fun ignorePoeConfig(res: PoeConfigRes?){

    }

    private fun ignoreStormControlError(error: Int?, msg:String?){

    }

    private fun ignoreRateError(error: Int?, msg:String?){

    }

    private fun ignoreWatchdogError(error: Int?, msg:String?){

    }

    /**
     * Inflates a layout whose root is a TableRow, takes its TextView, then detaches the TextView
     * with removeAllViews. A view that still has a parent cannot be added to another row; addView
     * would throw IllegalStateException.
     */
    private fun createContentCell(text: String): TextView {
        val cellView = LayoutInflater.from(this).inflate(R.layout.item_table_content_cell, null)
        val tableRow = cellView as TableRow
        val textView = tableRow.findViewById<TextView>(R.id.cell_text)
        tableRow.removeAllViews()
        textView.text = text
        return textView
    }

    /**
     * Same detach step as createContentCell, but uses the port-number cell layout for the fixed
     * left column.
     */
    fun createPortNumberCell(text: String): TextView {
        val cellView = LayoutInflater.from(this).inflate(R.layout.item_table_port_cell, null)
        val tableRow = cellView as TableRow
        val textView = tableRow.findViewById<TextView>(R.id.cell_text)
        tableRow.removeAllViews()
        textView.text = text
        return textView
    }

    /**
     * The group title is shown only when the item has a group name. The first column and, if
     * present, the second column take their widths from columnWidths at the given indices, so
     * columnWidths must already hold the measured widths. Sub-columns under a named group use the
     * sub-text color; a lone column uses the main header color.
     */
    fun createHeaderGroupView(headerGroupItem: HeaderItem, indices : List<Int>): View {
        val binding = HeaderGroupBinding.inflate(layoutInflater)
        if (!headerGroupItem.group.isNullOrEmpty()) {
            binding.groupTitle.visibility = View.VISIBLE
            binding.groupTitle.text = headerGroupItem.group
        } else {
            binding.groupTitle.visibility = View.GONE
        }
        if (headerGroupItem.columns.isNotEmpty()) {
            binding.firstColumn.text = headerGroupItem.columns[0]
            binding.firstColumn.width = columnWidths[indices[0]]
            binding.firstColumn.setTextColor(if (headerGroupItem.group.isNullOrEmpty()) resources.getColor(R.color.table_header_text) else resources.getColor(R.color.table_header_sub_text))
        }
        if (headerGroupItem.columns.size > 1) {
            binding.secondColumn.visibility = View.VISIBLE
            binding.secondColumn.text = headerGroupItem.columns[1]
            binding.secondColumn.width = columnWidths[indices[1]]
        }
        return binding.root
    }

    private var columnCount = 3
    /**
     * Estimates how many 128dp columns fit beside the 70dp margin, rounding up. Example: 1080px at
     * density 3 gives ceil((1080−210)/384) = ceil(2.27) = 3.
     */
    fun computeVisibleColumns() {
        val columnWidth = DensityHelper.dpToPxFloat(this@PortInfoTableActivity, 128F)
        columnCount = ceil((DensityHelper.screenWidth(this@PortInfoTableActivity) - DensityHelper.dpToPx(this@PortInfoTableActivity, 70F)) / columnWidth).toInt()
    }

    /**
     * Builds eight cells per port: configured and actual values for enable state, speed, duplex
     * and flow control. Config and status are paired by list index, and a missing status entry
     * shows as disabled or N/A.
     */
    fun fillPortTable(configList: List<PortConfig>, statusList: List<PortConfig>) {
        val portNumHeaderList = mutableListOf<String>().apply {
            add(getString(R.string.configured))
            add(getString(R.string.actual))
        }
        // All four header groups share the same two sub-column labels list.
        val enableHeader = HeaderItem(portNumHeaderList, getString(R.string.status))
        val enableHeaderPop = HeaderItem(portNumHeaderList, getString(R.string.speed))
        val confPortSpeedHeader = HeaderItem(portNumHeaderList, getString(R.string.duplex))
        val activePortSpeedHeader = HeaderItem(portNumHeaderList, getString(R.string.flow_control))

        val headerList: MutableList<HeaderItem> = ArrayList()
        headerList.add(enableHeader)
        headerList.add(enableHeaderPop)
        headerList.add(confPortSpeedHeader)
        headerList.add(activePortSpeedHeader)
        header = HeaderData(headerList)

        val dataList = mutableListOf<List<String>>()
        configList.forEachIndexed { index, configData ->
            val tempData = mutableListOf<String>().apply {
                val statusConfig: PortConfig? = statusList.getOrNull(index)

                //Port  ----  Enable
                val enable =
                    getString(if (configData.enabled == 1) R.string.enabled else R.string.disabled)
                add(enable)

                //Port  ----  Actual enable state
                val enableStatus =
                    getString(if (statusConfig?.enabled == 1) R.string.enabled else R.string.disabled)
                add(enableStatus)

                //Conf Speed
                add(getSpeedText(configData))

                //Active Port Speed
                add(getSpeedText(statusConfig, true))

                //Conf Duplex
                add(getDuplexText(configData))

                //Active Port Duplex
                add(getDuplexText(statusConfig, true))

                //Conf Flow Control
                val flowCtrl = if (statusConfig?.enabled == 1) {
                    getString(if (configData.flowcontrol == 1) R.string.state_on else R.string.state_off)
                } else {
                    notAvailable
                }
                add(flowCtrl)

                // Active Flow Control
                val activeFlowCtrl = if (statusConfig?.enabled == 1) {
                    // Inside this branch statusConfig is smart-cast to non-null, because enabled
                    // == 1 could not hold on null.
                    when (statusConfig.flowcontrol) {
                        1 -> {
                            getString(R.string.state_on)
                        }
                        0 -> {
                            getString(R.string.state_off)
                        }
                        else -> {
                            notAvailable
                        }
                    }
                } else {
                    notAvailable
                }
                add(activeFlowCtrl)
            }
            dataList.add(tempData)
        }
        this.data = dataList

        renderTable()
    }

    /**
     * Configured duplex is derived from the configured speed code: 0 gives auto, 1 and 3 give
     * half, and 2 and 4 to 8 give full. For example code 4 gives full duplex, and getSpeedText
     * maps it to 100M. Actual duplex reads the duplex field (0 half, 1 full) and only when the
     * port is enabled.
     */
    fun getDuplexText(item: PortConfig?, isActual: Boolean = false): String {
        return if (!isActual) {
            return when (item?.speed) {
                0 -> getString(R.string.speed_auto)
                1, 3 -> getString(R.string.duplex_half)
                2, 4, 5, 6, 7, 8 -> getString(R.string.duplex_full)
                else -> notAvailable
            }
        } else {
            if (item?.enabled == 1) {
                when (item.duplex) {
                    0 -> getString(R.string.duplex_half)
                    1 -> getString(R.string.duplex_full)
                    else -> notAvailable
                }
            } else {
                notAvailable
            }
        }
    }


    /**
     * The two code sets differ. Actual speed codes 1–6 map one-to-one to 10M through 10G, and only
     * for an enabled port. Configured codes pair speed with duplex: 1/2 give 10M, 3/4 give 100M,
     * then 5–8 give 1000M, 2.5G, 5G and 10G. For example configured 3 gives 100M (half duplex) but
     * actual 3 gives 1000M.
     */
    fun getSpeedText(item: PortConfig?, isActual: Boolean = false): String {
        return if (isActual) {
            if (item?.enabled == 1) {
                when (item.speed) {
                    0 -> {
                        getString(R.string.speed_auto)
                    }
                    1 -> {
                        "10M"
                    }
                    2 -> {
                        "100M"
                    }
                    3 -> {
                        "1000M"
                    }
                    4 -> {
                        "2.5G"
                    }
                    5 -> {
                        "5G"
                    }
                    6 -> {
                        "10G"
                    }
                    else -> {
                        notAvailable
                    }
                }
            } else {
                notAvailable
            }
        } else {
            if (item?.speed == 0) {
                getString(R.string.speed_auto)
            } else if (item?.speed == 1 || item?.speed == 2) {
                "10M"
            } else if (item?.speed == 3 || item?.speed == 4) {
                "100M"
            } else if (item?.speed == 5) {
                "1000M"
            } else if (item?.speed == 6) {
                "2.5G"
            } else if (item?.speed == 7) {
                "5G"
            } else if (item?.speed == 8) {
                "10G"
            } else {
                notAvailable
            }
        }
    }

    /**
     * The header lists ingress before egress, matching the cell order below. A null or 0 rate
     * shows as disabled; any other value is shown in Kbps, for example 2048 becomes "2048Kbps".
     */
    fun fillRateTable(rateConfigList: List<PortRateConfig>) {
        val eGressHeader = HeaderItem(listOf(getString(R.string.egress_rate)), null)
        val ingressHeader = HeaderItem(listOf(getString(R.string.ingress_rate)), null)

        val headerList: MutableList<HeaderItem> = ArrayList()
        headerList.add(ingressHeader)
        headerList.add(eGressHeader)
        header = HeaderData(headerList)

        val dataList = mutableListOf<List<String>>()
        rateConfigList.forEach { configData ->
            val tempData = mutableListOf<String>().apply {
                //ingress
                val ingressText =
                    if (configData.inrate == null || configData.inrate == 0) getString(R.string.disabled) else "${configData.inrate}Kbps"
                add(ingressText)

                //eGress
                val eGressText =
                    if (configData.egrate == null || configData.egrate == 0) getString(R.string.disabled) else "${configData.egrate}Kbps"
                add(eGressText)
            }
            dataList.add(tempData)
        }
        this.data = dataList

        renderTable()
    }

    /**
     * Six cells per port, a state and a rate for each of unicast, multicast and broadcast; the
     * three groups share one sub-label list.
     */
    fun fillStormControlTable(stormControlList: List<StormControlConfig>) {
        val portNumHeaderList = mutableListOf<String>().apply {
            add(getString(R.string.status))
            add(getString(R.string.rate))
        }
        val ucSpeedHeader = HeaderItem(portNumHeaderList, getString(R.string.unicast))
        val mcSpeedHeader = HeaderItem(portNumHeaderList, getString(R.string.multicast))
        val bcSpeedHeader = HeaderItem(portNumHeaderList, getString(R.string.broadcast))

        val headerList: MutableList<HeaderItem> = ArrayList()
        headerList.add(ucSpeedHeader)
        headerList.add(mcSpeedHeader)
        headerList.add(bcSpeedHeader)
        header = HeaderData(headerList)

        val dataList = mutableListOf<List<String>>()
        stormControlList.forEach { configData ->
            val tempData = mutableListOf<String>().apply {
                //ucEnable
                val ucState =
                    getString(if (configData.ucstate == 1) R.string.enabled else R.string.disabled)
                add(ucState)

                //ucRate
                add(formatRateLimit(configData.ucmode, configData.ucspeed))

                //mcEnable
                val mcState =
                    getString(if (configData.mcstate == 1) R.string.enabled else R.string.disabled)
                add(mcState)

                //mcRate
                add(formatRateLimit(configData.mcmode, configData.mcspeed))

                //bcEnable
                val bcState =
                    getString(if (configData.bcstate == 1) R.string.enabled else R.string.disabled)
                add(bcState)

                //bcRate
                add(formatRateLimit(configData.bcmode, configData.bcspeed))
            }
            dataList.add(tempData)
        }
        this.data = dataList

        renderTable()
    }

    /**
     * Codes 1 to 9 map to event strings and anything else gives null, which fillPoeTable replaces
     * with N/A.
     */
    fun getEventText(event: Int?): String? {
        return when (event) {
            1 -> getString(R.string.poe_event_1)
            2 -> getString(R.string.poe_event_2)
            3 -> getString(R.string.poe_event_3)
            4 -> getString(R.string.poe_event_4)
            5 -> getString(R.string.poe_event_5)
            6 -> getString(R.string.poe_event_6)
            7 -> getString(R.string.poe_event_7)
            8 -> getString(R.string.poe_event_8)
            9 -> getString(R.string.poe_event_9)
            else -> null
        }
    }

    /**
     * Ten header items produce eleven cells per port, because the power group holds two
     * sub-columns (limit and consumption). Config and status entries are paired by list index.
     */
    fun fillPoeTable(
        configList: List<PoeConfig>,
        poeStatusList: List<PoeStatusInfo>,
    ) {
        val eachPortNameHeader = HeaderItem(
            listOf(getString(R.string.poe_enable)),
            null
        )

        val priorityHeader =
            HeaderItem(listOf(getString(R.string.poe_priority)), null)

        val poeModeHeader = HeaderItem(listOf("AF/AT"), null)

        val stdPowerHeader =
            HeaderItem(listOf(getString(R.string.poe_delay_time) + "(S)"), null)

        val detectionStatusHeader =
            HeaderItem(listOf(getString(R.string.poe_detection_status)), null)

        val classHeader =
            HeaderItem(listOf(getString(R.string.poe_class)), null)

        val statusHeader = HeaderItem(
            listOf(
                getString(R.string.power_limit),
                getString(R.string.power_consumption)
            ), getString(R.string.poe_power) + "(W)"
        )

        val voltageHeader =
            HeaderItem(listOf(getString(R.string.voltage) + "(V)"), null)

        val currentHeader =
            HeaderItem(listOf(getString(R.string.current) + "(mA)"), null)

        val eventHeader =
            HeaderItem(listOf(getString(R.string.poe_event)), null)


        val headerList: MutableList<HeaderItem> = ArrayList()
        headerList.add(eachPortNameHeader)
        headerList.add(priorityHeader)
        headerList.add(poeModeHeader)
        headerList.add(stdPowerHeader)
        headerList.add(detectionStatusHeader)
        headerList.add(classHeader)
        headerList.add(statusHeader)
        headerList.add(voltageHeader)
        headerList.add(currentHeader)
        headerList.add(eventHeader)
        header = HeaderData(headerList)

        val dataList = mutableListOf<List<String>>()
        // A priority is used as an index into these options; a null priority reads index 0 and an
        // out-of-range index shows N/A.
        val priorityOptions = OptionLists.INSTANCE.getModeOptions(this)
        configList.forEachIndexed { index, poeConfig ->
            val tempData = mutableListOf<String>().apply {
                val poeOperData: PoeStatusInfo? = poeStatusList.getOrNull(index)
                // Enable
                val enableTxt =
                    getString(if (poeConfig.enabled == 1) R.string.enabled else R.string.disabled)
                add(enableTxt)

                //優先級
                val priorityStr =
                    priorityOptions.getOrNull(poeConfig.priority ?: 0)?.name ?: notAvailable
                add(priorityStr)

                //PoE Mode
                add(if (poeConfig.mode == 1) "AT" else "AF")

                // Delay time(S)
                add((poeConfig.delaytime?: 0).toString())

                //Detection Status
                val detectionStatus =
                    getString(if (poeOperData?.status == 1) R.string.state_on else R.string.state_off)
                add(detectionStatus)

                // Class
                add(if (poeOperData?.status == 1) (poeOperData.pdclass ?: notAvailable).toString() else notAvailable)

                // Power limit(W)
                add(if (poeConfig.powerlimitmode == 1) (poeConfig.powerlimit ?: 0).toString() else getString(R.string.power_limit_default))

                // Consumed power(W)
                add(PasswordEncryptor.formatDecimal(poeOperData?.consumedpower ?: 0f, 1))

                // Voltage(V)
                add(PasswordEncryptor.formatDecimal(poeOperData?.voltage ?: 0f, 1))

                // Current(mA)
                add(PasswordEncryptor.formatDecimal(poeOperData?.current ?: 0f, 1))

                // Event
                add(getEventText(poeOperData?.event) ?: notAvailable)
            }
            dataList.add(tempData)
        }
        this.data = dataList

        renderTable()
    }

    /**
     * Two cells per port. A null PVID becomes an empty string, leaving that cell blank.
     */
    fun fillVlanPortTable(vlanPortConfigList: List<VlanPortConfig>) {
        val pVIdHeader = HeaderItem(listOf("PVID"), null)
        val ingressHeader = HeaderItem(listOf(getString(R.string.ingress_filter)), null)

        val headerList: MutableList<HeaderItem> = ArrayList()
        headerList.add(pVIdHeader)
        headerList.add(ingressHeader)
        header = HeaderData(headerList)

        val dataList = mutableListOf<List<String>>()
        vlanPortConfigList.forEach { configData ->
            val tempData = mutableListOf<String>().apply {

                //PVID
                val pvIdText = configData.pvid ?: ""
                add("$pvIdText")

                //ingress filter
                val enableText =
                    getString(if (configData.ingressfilter == 1) R.string.enabled else R.string.disabled)
                add(enableText)
            }
            dataList.add(tempData)
        }
        this.data = dataList

        renderTable()
    }

    /**
     * One column per port, showing whether the watchdog is enabled.
     */
    fun fillWatchdogTable(watchdogConfigList: List<WatchdogConfig>) {
        val enableHeader =
            HeaderItem(listOf(getString(R.string.watchdog_enable)), null)

        val headerList: MutableList<HeaderItem> = ArrayList()
        headerList.add(enableHeader)
        header = HeaderData(headerList)

        val dataList = mutableListOf<List<String>>()
        watchdogConfigList.forEach { configData ->
            val tempData = mutableListOf<String>().apply {
                //Enable
                val enableTxt =
                    getString(if (configData.enabled == 1) R.string.enabled else R.string.disabled)
                add(enableTxt)
            }
            dataList.add(tempData)
        }
        this.data = dataList

        renderTable()
    }

    /**
     * Rebuilds both the content table and the left port-number column from data, giving row i the
     * same stripe parity in both so the rows line up. Each new LiveData value therefore replaces
     * the whole table rather than adding to it.
     */
    fun renderTable() {
        binding.headerContainer.isVisible = true
        if (binding.contentTable.childCount != 0) binding.contentTable.removeAllViews()
        if (binding.leftColumnTable.childCount != 0) binding.leftColumnTable.removeAllViews()

        data.forEachIndexed { index, rowData ->
            val isEven = index % 2 == 0
            addContentRow(rowData, isEven)
            addPortNumberRow(index + 1, isEven)
        }

        // Wait for layout to finish before adjusting column widths
        columnWidths.clear()
        // Must be set before the delayed adjustColumnWidths calls populateHeader, which reads
        // wideHeader for each group view's height.
        wideHeader = header.hasNamedGroup()
        binding.headerContainer.layoutParams.height =
            DensityHelper.dpToPx(this@PortInfoTableActivity, if(wideHeader) 90F else 45F).toInt()
        // Because columnWidths was cleared above, the delayed measure starts from an empty list
        // and does not append to the widths from an earlier render.
        binding.headerTable.postDelayed({ adjustColumnWidths() }, 100)
    }
}
