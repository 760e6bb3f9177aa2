/*
 * Shows a cellular traffic summary as rows built at runtime inside autoFixLayout. The rows hold
 * the current, month and history totals from a CellularDataStatistic passed in the creation
 * bundle. Each figure is scaled and formatted through AppUtils.formatDecimalSize, then turned into
 * a label and value row, with a divider between rows. Tapping the title asks for confirmation and
 * has the activity-scoped view model clear the statistics. The list is then rebuilt with three
 * zero rows.
 */
package com.alvonia.cloud.ui.settings.cellular

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.cloud.AppUtils
import app.cloud.BaseBindingFragment
import app.cloud.CellularViewModel
import app.cloud.ConfirmDialogFragment
import app.cloud.ContentContainer
import app.cloud.DensityHelper
import app.cloud.SelectItem
import app.cloud.TitleFixBinding
import com.alvonia.cloud.data.CellularDataStatistic
import com.alvonia.cloud.ui.view.applyContrastRecursive
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class CellularStatisticFragment : BaseBindingFragment<CellularViewModel, TitleFixBinding>() {

    private var statistic: CellularDataStatistic? = null

    companion object {
        /**
         * Reads the statistic under cellular_detail_statistics. On API 33 and later it uses the
         * typed getSerializable, and below that the deprecated untyped call plus a cast. The value
         * is stored in a field, so only instances built here show traffic at first. A null bundle
         * or a missing key leaves it null.
         */
        fun newInstance(bundle: Bundle?): CellularStatisticFragment {
            return CellularStatisticFragment().apply {
                arguments = bundle
                statistic = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle?.getSerializable("cellular_detail_statistics", CellularDataStatistic::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle?.getSerializable("cellular_detail_statistics") as CellularDataStatistic?
                }
            }
        }
    }

    override fun createViewModel(): CellularViewModel {
        // activityViewModels returns the host activity's CellularViewModel, so clearing statistics
        // acts on the instance the activity holds.
        val viewModel by activityViewModels<CellularViewModel>()
        return viewModel
    } 

    override fun createBinding(inflater: LayoutInflater): TitleFixBinding {
        return TitleFixBinding.inflate(layoutInflater).apply {
            // 59 is the binding variable id of the view model
            setVariable(BR.viewModel, this@CellularStatisticFragment.viewModel)
        }
    }

    override fun initViews() {
        binding.apply {
            // The title text doubles as the clear-history trigger, so it is made visible and
            // clickable here.
            titleText.visibility = View.VISIBLE
            titleText.setOnClickListener {
                ConfirmDialogFragment.create(
                    message = getString(R.string.clearHistoryMessage),
                    stacked = true,
                    positiveLabelRes = R.string.dialogPositiveLabel, 
                    negativeLabelRes = R.string.clearHistoryNegativeLabel, 
                    onPrimaryClick = {
                        this@CellularStatisticFragment.viewModel.clearStatistics {
                            // In the clear callback, existing rows and dividers are removed first
                            // so the zero rows replace the old ones instead of being appended.
                            binding.autoFixLayout.removeAllViews()
                            val items = mutableListOf<SelectItem>()
                            // A null result from formatDecimalSize becomes the string "null"
                            // through ?.uppercase().toString(), and addStatisticItems skips such
                            // values.
                            items.add(SelectItem(AppUtils.formatDecimalSize(0)?.uppercase().toString(), getString(R.string.currentTrafficLabel)))
                            items.add(SelectItem(AppUtils.formatDecimalSize(0)?.uppercase().toString(), getString(R.string.monthTrafficLabel)))
                            items.add(SelectItem(AppUtils.formatDecimalSize(0)?.uppercase().toString(), getString(R.string.historyTrafficLabel)))
                            addStatisticItems(items)
                        }
                    }
                ).show(childFragmentManager, "clear_history")
            }
            
            // With no statistic, no rows are drawn until a clear rebuilds them.
            statistic?.let { stat ->
                val items = mutableListOf<SelectItem>()
                // Traffic values are scaled by 1000 before formatting
                val curBytes = (stat.cur_traffic ?: 0L) * 1000
                items.add(SelectItem(AppUtils.formatDecimalSize(curBytes)?.uppercase().toString(), getString(R.string.currentTrafficLabel)))
                
                val monBytes = (stat.mon_traffic ?: 0L) * 1000
                items.add(SelectItem(AppUtils.formatDecimalSize(monBytes)?.uppercase().toString(), getString(R.string.monthTrafficLabel)))
                
                val hisBytes = (stat.his_traffic ?: 0L) * 1000
                items.add(SelectItem(AppUtils.formatDecimalSize(hisBytes)?.uppercase().toString(), getString(R.string.historyTrafficLabel)))
                
                addStatisticItems(items)
            }
        }
    }

    private fun addStatisticItems(items: List<SelectItem>) {
        // Returns early when the fragment has no context, since requireContext below would throw.
        if (context == null) return
        if (items.isEmpty()) return

        // Items whose value is empty or the literal "null" are skipped. The divider test uses the
        // index in the full list, not the number of rows already added, so a skipped first item
        // still leaves a divider before the second.
        items.forEachIndexed { index, item ->
            if (item.value.isNotEmpty() && item.value != "null") {
                if (index > 0) {
                    val line = View(requireContext())
                    line.background = requireContext().getDrawable(R.color.dividerColor)
                    // Dividers are 1dp tall and full width, inset 16dp on each side, converted to
                    // pixels through DensityHelper.
                    val lineParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityHelper.dpToPx(requireContext(), 1)
                    ).apply {
                        marginStart = DensityHelper.dpToPx(requireContext(), 16)
                        marginEnd = DensityHelper.dpToPx(requireContext(), 16)
                    }
                    binding.autoFixLayout.addView(line, lineParams)
                }
                val itemView = createItemView(item)
                binding.autoFixLayout.addView(itemView)
            }
        }
        // Runs once after all rows are added so it reaches every new child view.
        binding.autoFixLayout.applyContrastRecursive()
    }

    private fun createItemView(item: SelectItem): View {
        val itemBinding = ContentContainer.inflate(layoutInflater).apply {
            setFlag(false)
            setTitle(item.name)
            setValue(item.value)
            // Label size is set in sp so it follows the user's font scale; colors are applied to
            // each inflated row from resources.
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            labelText.setTextColor(resources.getColor(R.color.itemNameColor))
            valueText.setTextColor(resources.getColor(R.color.itemValueColor))
        }
        return itemBinding.getRoot()
    }
}
