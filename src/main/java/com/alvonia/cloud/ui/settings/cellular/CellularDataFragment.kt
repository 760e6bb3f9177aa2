/*
 * Shows one child page per cellular data config, switched by a numbered selector, and saves the
 * visible page's config through the shared view model. Each config list from the view model's
 * LiveData becomes child fragments in one container. showPage keeps exactly one of them shown and
 * remembered as currentFragment. Pages report unsaved edits through onDirtyChanged, which enables
 * the title text; that enabled state is the save control and the flag read by isSaveEnabled.
 */
package com.alvonia.cloud.ui.settings.cellular

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.cloud.BaseBindingFragment
import app.cloud.CellularDataBinding
import app.cloud.CellularViewModel
import app.cloud.ConfirmDialogFragment
import app.cloud.SelectItem
import com.alvonia.cloud.data.CellularDataConfig
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class CellularDataFragment : BaseBindingFragment<CellularViewModel, CellularDataBinding>() {

    /**
     * Page fragments in config order; position i holds page i + 1.
     */
    private lateinit var configFragments: ArrayList<CellularDataConfigFragment>
    private lateinit var selectionItems: ArrayList<SelectItem>
    /**
     * 1-based number of the shown page; 0 means none yet, so the first showPage(1) is never
     * skipped as a repeat.
     */
    private var currentPage: Int = 0
    private var currentFragment: CellularDataConfigFragment? = null

    init {
        configFragments = arrayListOf()
        selectionItems = arrayListOf()
        currentPage = 0
    }

    private fun setDataChanged(isDataChanged: Boolean) {
        binding.titleText.setEnabled(isDataChanged)
    }

    override fun createViewModel(): CellularViewModel {
        // Scoped to the activity, so the config list and the save call are shared with other
        // fragments of the same activity.
        val vm: CellularViewModel by activityViewModels()
        return vm
    }

    override fun createBinding(inflater: LayoutInflater): CellularDataBinding {
        return CellularDataBinding.inflate(inflater).apply {
            // 59 is the generated data binding id of the layout's view model variable
            setVariable(BR.viewModel, this@CellularDataFragment.viewModel)
        }
    }

    override fun initViews() {
        viewModel.getDataConfigs().observe(this, Observer { dataConfigs ->
            onConfigListChanged(dataConfigs)
        })
        binding.titleText.setOnClickListener { view ->
            onSaveClicked(view)
        }
    }

    private fun onConfigListChanged(dataConfigs: List<CellularDataConfig>?) {
        if (!dataConfigs.isNullOrEmpty()) {
            addConfigFragments(dataConfigs)
            // One numbered selection entry per config page
            if (selectionItems.isEmpty()) {
                // Labels and values are the 1-based page numbers, e.g. three configs give "1",
                // "2", "3"; the list is filled only while it is still empty.
                for (i in 1..dataConfigs.size) {
                    selectionItems.add(SelectItem(i.toString(), i.toString()))
                }
            }
            binding.selectionLayout.selectedName.setSelectItems(selectionItems)
            // The selector reports a 0-based index, which onPageSelected turns into a page number.
            binding.selectionLayout.selectedName.setOnSelectionListener { selectIndex ->
                onPageSelected(selectIndex.toInt())
            }
        }
    }

    private fun onPageSelected(index: Int) {
        // Index 0 maps to page 1, the first config fragment.
        showPage(index + 1)
    }

    private fun onSaveClicked(view: View) {
        var fragment: CellularDataConfigFragment? = this.currentFragment
        if (fragment != null) {
            fragment.onCloseRequested()
            if (!fragment.isDirtyCheckEnabled()) {
                return
            }
            val dataConfig: CellularDataConfig = fragment.computeInitialValue()
            // The block runs only after the view model reports the save. It disables the title
            // text so no second save starts until a page turns dirty again, then shows a
            // single-button dialog whose button does nothing more.
            viewModel.setDataConfig(dataConfig) {
                binding.titleText.setEnabled(false)
                setInitialValue(dataConfig)
                ConfirmDialogFragment.create(
                    getString(R.string.ub),
                    singleButton = true,
                    singleLabelRes = R.string.t8,
                    onPrimaryClick = { doNothing() }
                ).show(childFragmentManager, "success_dialog")
            }
        }
    }

    private fun doNothing() {
    }

    private fun showPage(page: Int) {
        if (page != currentPage) {
            currentPage = page
            val transaction = childFragmentManager.beginTransaction()
            for ((i, fragment) in configFragments.withIndex()) {
                // page is 1-based, so page 2 shows configFragments[1] and hides every other page
                // in the same transaction.
                if (i == page - 1) {
                    transaction.show(fragment)
                    currentFragment = fragment
                } else {
                    transaction.hide(fragment)
                }
            }
            transaction.commit()
            val fragment = currentFragment
            // commit() is applied asynchronously, so a fragment created in the same pass may not
            // be added yet; it then gets no dirty-state refresh here.
            if (fragment?.isAdded == true) {
                currentFragment?.notifyDirtyState()
            }
        }
    }

    fun addConfigFragments(dataConfigs: List<CellularDataConfig>) {
        val transaction = childFragmentManager.beginTransaction()
        for (dataConfig in dataConfigs) {
            val configFragment = CellularDataConfigFragment.create(dataConfig)
            // Every page, shown or hidden, drives the same title text through this callback.
            configFragment.onDirtyChanged = { dirty -> setDataChanged(dirty) }
            configFragments.add(configFragment)
            transaction.add(R.id.j3, configFragment)
        }
        transaction.commit()
        // Any non-empty list selects page 1 here, so currentFragment is set even for a single
        // config.
        if (dataConfigs.size >= 1) {
            showPage(1)
        }
    }

    fun isSaveEnabled(): Boolean {
        return binding.titleText.isEnabled()
    }
}
