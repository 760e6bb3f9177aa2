/*
 * Shows the work modes of a QuickSetupViewModel as a single-choice list during a setup step.
 * initViews adds the divider, asks the view model to load modes, then observes workModes. Each
 * emission rebuilds the adapter with the currently chosen mode preselected. Tapping an item moves
 * the highlight and switches the view model's mode. When no mode was chosen, the dirty check falls
 * back to the first mode.
 */
package app.cloud

import android.view.LayoutInflater
import androidx.recyclerview.widget.DividerItemDecoration
import com.alvonia.cloud.data.WorkMode
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.ui.quick.BaseStepFragment
import com.alvonia.cloud.ui.view.ContrastObserver
import com.alvonia.cloud.ui.view.SelectionItem
import com.alvonia.cloud.ui.view.SelectionItemAdapter
import com.alvonia.cloudapp.R

class WorkModeFragment : BaseStepFragment<ModeListBinding>() {
    /**
     * Replaced by setupModeList on every workModes emission, so a reference held from an earlier
     * emission points at a detached adapter.
     */
    @JvmField
    var adapter: SelectionItemAdapter? = null
    private fun addDivider() {
        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )

        // With no attached context, the !! throws a NullPointerException.
        dividerItemDecoration.setDrawable(context?.getDrawable(R.drawable.list_divider)!!)
        binding.modeList.addItemDecoration(dividerItemDecoration)
    }

    override fun initViews() {
        addDivider()
        (viewModel as QuickSetupViewModel).let {
            it.loadWorkModes()
            it.workModes.observe(this, { modes -> setupModeList(this, modes)})
        }
    }

    /**
     * Always returns true, with a side effect: if no mode is chosen and the list is non-empty, the
     * first mode becomes the choice. For example, with workModes [A, B] and workModeLive null, A
     * is selected.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        (viewModel as QuickSetupViewModel).let {
            if ( (it.workModeLive.value == null)
                && (it.workModes.value != null)
                && ((it.workModes.value?.size ?: 0) > 0)) {
                // 未选择时默认使用第一个工作模式
                it.switchWorkMode(it.workModes.value!![0])
            }
        }
        return true
    }
    override fun getTitleResId(): Int? {
        return R.string.stringLowerV7
    }
    override fun createBinding(inflater: LayoutInflater): ModeListBinding {
        return ModeListBinding.inflate( inflater)
    }

    companion object {
        /**
         * The adapter highlight is toggled before the view model is told, so the shown selection
         * and the chosen WorkMode stay in step.
         */
        private fun onModeSelected(context: WorkModeFragment, selectedItem: SelectionItem) {
            context.adapter?.toggleSelection(selectedItem.position)
            (context.viewModel as QuickSetupViewModel).switchWorkMode(selectedItem.value as WorkMode)
        }

        fun setupModeList(context: WorkModeFragment, modeList: List<WorkMode>?) {
            // A null list leaves the previous adapter and selection as they were.
            if (modeList != null) {

                // Stays 0 when no mode is chosen or none matches, so the first item is
                // preselected. Matching compares the mode property rather than object identity, so
                // a current mode equal to the third entry gives index 2.
                var currentModeIndex = 0
                val items = modeList.mapIndexed { index, workMode ->
                    val currentMode = (context.viewModel as QuickSetupViewModel).workModeLive.value
                    if (currentMode?.mode == workMode.mode) currentModeIndex = index
                    SelectionItem(
                        name = ModeMenu.getWorkModeLabel(context.requireContext(), workMode),
                        value = workMode
                    )
                }
                // A new adapter on each call drops any selection held by the previous one.
                context.adapter = SelectionItemAdapter(
                    items
                ) { selectedItem: SelectionItem ->
                    onModeSelected(context, selectedItem)
                }
                context.adapter!!.toggleSelection(currentModeIndex)
                context.binding.modeList.adapter = context.adapter
                context.adapter?.registerAdapterDataObserver(ContrastObserver(context.binding.modeList))
            }
        }
    }
}
