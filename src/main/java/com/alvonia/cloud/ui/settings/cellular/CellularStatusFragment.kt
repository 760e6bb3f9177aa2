/*
 * Shows a read-only list of cellular connection readings for one CellularDetail passed in through
 * the arguments bundle. newInstance reads the detail from the bundle. initViews turns each field
 * into a labelled SelectItem with formatted traffic and uptime text, then hands the list to
 * showDetailItems. showDetailItems computes the width available for text, skips empty or "null"
 * values, and adds one row view per remaining item, with dividers, to autoFixLayout. If no detail
 * was found, nothing is added.
 */
package com.alvonia.cloud.ui.settings.cellular

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.cloud.AppUtils
import app.cloud.BaseBindingFragment
import app.cloud.CellularViewModel
import app.cloud.ContentContainer
import app.cloud.DensityHelper
import app.cloud.SelectItem
import app.cloud.TitleFixBinding
import com.alvonia.cloud.data.CellularDetail
import com.alvonia.cloud.ui.view.applyContrastRecursive
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class CellularStatusFragment : BaseBindingFragment<CellularViewModel, TitleFixBinding>() {

    /**
     * Set only in newInstance. When it is null, initViews builds no rows.
     */
    private var cellularDetail: CellularDetail? = null
    /**
     * Pixel width shared by a row's label and value. showDetailItems sets it before any
     * createItemView call, so a row built earlier would see 0.
     */
    private var contentMaxWidth: Float = 0F

    /**
     * 86400 seconds per day, used to split uptime into whole days and a remainder.
     */
    private val secondsPerDay = 24 * 60 * 60L

    private fun createItemView(item: SelectItem): View {
        val binding = ContentContainer.inflate(layoutInflater)
        binding.setFlag(false)
        binding.setTitle(item.name)
        binding.setValue(item.value)
        binding.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        binding.valueText.setTextColor(resources.getColor(R.color.item_value))

        binding.labelText.setTextColor(resources.getColor(R.color.item_name))
        // The name gets whatever width the value leaves free
        val textWidth = binding.valueText.paint.measureText(item.value)
        binding.labelText.maxWidth = (contentMaxWidth - textWidth).toInt()

        return binding.root
    }

    /**
     * A null counter counts as 0. Upload comes first, so the text lines up with the
     * upload/download label.
     */
    private fun formatTraffic(tx: Long?, rx: Long?): String {
        val txStr = AppUtils.formatDecimalSize(tx ?: 0L)
        val rxStr = AppUtils.formatDecimalSize(rx ?: 0L)
        return "$txStr/$rxStr"
    }

    /**
     * For example, 90061 s gives ageDay 1 and otherSec 3661, so this returns the singular day text
     * plus " " plus 3661000 ms formatted as HH:mm:ss. Under one day, dayText is empty and the
     * result starts with a space. A null uptime gives "0".
     */
    private fun formatUptime(uptime: Long?): String {
        return if (uptime != null) {
            val ageDay = uptime / secondsPerDay
            val otherSec = uptime % secondsPerDay
            val otherInterval = otherSec * 1000L
            val dayText = if (ageDay > 1) {
                ageDay.toString() + getString(R.string.days)
            } else if (ageDay > 0) {
                ageDay.toString() + getString(R.string.day)
            } else {
                ""
            }
            dayText + " " + AppUtils.formatUtcTime(otherInterval, "HH:mm:ss")
        } else {
            "0"
        }
    }

    private fun showDetailItems(list: List<SelectItem>) {
        // Runs from initViews while the view is being created, so only a detached fragment stops it.
        if (context == null) return
        // Screen width minus 66 dp. If dpToPx gives 198 on a 1080 px screen, each row gets 882 px.
        contentMaxWidth =
            (DensityHelper.screenWidth(requireContext()) - DensityHelper.dpToPx(requireContext(), 66)) * 1F
        if (list.isNotEmpty()) {
            list.forEachIndexed { index, item ->
                if (item.value.isNotEmpty() && item.value != "null") {
                    // Divider between consecutive shown items
                    if (index > 0) {
                        binding.autoFixLayout.addView(
                            View(requireContext()).apply {
                                this.background = requireContext().getDrawable(R.color.divider)
                            },
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityHelper.dpToPx(requireContext(), 1)
                            ).apply {
                                marginStart = DensityHelper.dpToPx(requireContext(), 16)
                                marginEnd = DensityHelper.dpToPx(requireContext(), 16)
                            })
                    }
                    binding.autoFixLayout.addView(
                        createItemView(item)
                    )
                }
            }
            binding.autoFixLayout.applyContrastRecursive()
        }
    }

    /**
     * Callers must create the fragment through newInstance. cellularDetail is filled only here,
     * not from arguments later.
     */
    companion object {
        fun newInstance(bundle: Bundle?): CellularStatusFragment {
            val fragment = CellularStatusFragment()
            fragment.arguments = bundle
            // On API 33 and up, the typed getSerializable overload is used; older levels use the
            // untyped call with a cast. A null bundle or a missing key leaves the detail null.
            fragment.cellularDetail = if (Build.VERSION.SDK_INT >= 33) {
                bundle?.getSerializable("cellular_detail_status", CellularDetail::class.java)
            } else {
                bundle?.getSerializable("cellular_detail_status") as CellularDetail?
            }
            return fragment
        }
    }

    /**
     * Each toString on a null field yields the text "null", which showDetailItems drops. The order
     * of the items below is the order of the rows on screen.
     */
    override fun initViews() {
        cellularDetail?.let {
            val items = arrayListOf<SelectItem>()

            items.add(
                SelectItem(
                    formatTraffic(it.tx_bytes, it.rx_bytes),
                    getString(R.string.upload) + "/" + getString(R.string.download)
                )
            )
            items.add(SelectItem(it.rsrp.toString(), "RSRP"))
            items.add(SelectItem(it.inetip.toString(), getString(R.string.internet_ip)))
            items.add(SelectItem(it.ipaddr.toString(), getString(R.string.ip_address)))
            items.add(SelectItem(formatUptime(it.uptime), getString(R.string.uptime)))
            items.add(SelectItem(it.imsi.toString(), "IMSI"))
            items.add(SelectItem(it.imei.toString(), "IMEI"))
            items.add(SelectItem(it.iccid.toString(), "ICCID"))
            items.add(SelectItem(it.mode.toString(), getString(R.string.network_mode)))
            items.add(SelectItem(it.mcc.toString(), "MCC"))
            items.add(SelectItem(it.mnc.toString(), "MNC"))
            items.add(SelectItem(it.cellid.toString(), getString(R.string.cell_id)))
            items.add(SelectItem(it.pcid.toString(), "PCID"))
            items.add(SelectItem(it.band.toString(), getString(R.string.band)))
            items.add(SelectItem(it.ul_bandwidth.toString(), getString(R.string.upload_bandwidth)))
            items.add(SelectItem(it.dl_bandwidth.toString(), getString(R.string.download_bandwidth)))
            items.add(SelectItem(it.rsrq.toString(), "RSRQ"))
            items.add(SelectItem(it.sinr.toString(), "SINR"))

            showDetailItems(items)
        }
    }

    /**
     * activityViewModels gives the same CellularViewModel instance the host activity holds.
     */
    override fun createViewModel(): CellularViewModel {
        val model: CellularViewModel by activityViewModels()
        return model
    }

    /**
     * Binds the fragment's viewModel into the layout as BR.viewModel.
     */
    override fun createBinding(inflater: LayoutInflater): TitleFixBinding {
        return TitleFixBinding.inflate(layoutInflater).apply {
            setVariable(BR.viewModel, this@CellularStatusFragment.viewModel)
        }
    }
}
