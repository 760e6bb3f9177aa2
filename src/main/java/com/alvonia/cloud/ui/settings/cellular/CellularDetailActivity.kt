/*
 * Shows a cellular status page and, when statistics are available, a second statistics page,
 * switched by a two-tab radio group. Once the cloud connection is ready, it asks the view model
 * for status and statistics, and on failure it falls back to a detail-only request. showDetails
 * builds the pages once and passes each page its data in a Bundle. It shows the tab group only
 * when a statistics page exists, because showPage needs both fragments.
 */
package com.alvonia.cloud.ui.settings.cellular

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import app.cloud.CellularDetailBinding
import app.cloud.CellularViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.CellularDataStatistic
import com.alvonia.cloud.data.CellularDetail
import com.alvonia.cloud.data.CellularInfoRes
import com.alvonia.cloudapp.R

class CellularDetailActivity : BaseActivity<CellularViewModel, CellularDetailBinding>() {
    private var statisticFragment: CellularStatisticFragment? = null
    private lateinit var fragmentStatus: CellularStatusFragment
    /**
     * Starts at statusPageIndex, the page showDetails displays first.
     */
    private var currentPage = 1
    private val statusPageIndex = 1
    private val statisticPageIndex = 2

    override fun createBinding(): CellularDetailBinding {
        return CellularDetailBinding.inflate(getLayoutInflater())
    }

    override fun createViewModel(): CellularViewModel {
        val vm: CellularViewModel by viewModels()
        // The device info load starts as soon as the view model is created, before onMqttReady
        // issues the status request.
        vm.loadDeviceInfo(this)
        return vm
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        initTitleBar()
        // 8 is View.GONE; the tabs stay hidden until showDetails knows whether a statistics page
        // exists.
        binding.tabGroup.setVisibility(8)
        binding.firstTab.setText(getString(R.string.qb))
        binding.secondTab.setText(getString(R.string.pb))
        binding.actionButton.setEnabled(false)
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // The second lambda is the failure path. It retries with fetchCellularDetail, which yields
        // no statistics, so only the status page appears.
        viewModel.fetchCellularStatus({ res -> onInfoLoaded(res) }, {
            loadDetailFallback()
        })
    }

    private fun onInfoLoaded(res: CellularInfoRes?) {
        showDetails(res?.getStatus, res?.getStatistic)
    }

    private fun loadDetailFallback() {
        viewModel.fetchCellularDetail { cellularDetail ->
            showDetailFromCallback(cellularDetail)
        }
    }

    private fun showDetailFromCallback(cellularDetail: CellularDetail) {
        showDetails(cellularDetail)
    }

    private fun showPage(page: Int) {
        currentPage = page
        if (currentPage == this.statusPageIndex) {
            // Both branches dereference statisticFragment, so this runs only after showDetails
            // created it; otherwise the tabs that call it stay hidden.
            supportFragmentManager.beginTransaction().show(fragmentStatus).hide(statisticFragment!!).commit()
        } else {
            supportFragmentManager.beginTransaction().show(statisticFragment!!).hide(fragmentStatus).commit()
        }
    }

    fun showDetails(cellularDetail: CellularDetail?, cellularStatistic: CellularDataStatistic? = null) {
        // A ready callback after a cloud reconnect keeps the pages already added.
        if (::fragmentStatus.isInitialized) return
        val bundle = Bundle()
        bundle.putSerializable("cellular_detail_status", cellularDetail)
        fragmentStatus = CellularStatusFragment.newInstance(bundle)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.j3, fragmentStatus)
        if (cellularStatistic != null) {
            val bundle2 = Bundle()
            bundle2.putSerializable("cellular_detail_statistics", cellularStatistic)
            statisticFragment = CellularStatisticFragment.newInstance(bundle2)
            transaction.add(R.id.j3, statisticFragment!!)
        }
        transaction.commit()
        // This show/hide transaction is committed after the add transaction, so it acts on
        // fragments already queued into the container.
        if (cellularStatistic != null) {
            showPage(statusPageIndex)
        }
        binding.tabGroup.setOnCheckedChangeListener { radioGroup, i1 -> onPageChecked(radioGroup, i1) }
        binding.tabGroup.setVisibility(if (cellularStatistic != null) View.VISIBLE else View.GONE)
    }

    private fun onPageChecked(radioGroup: RadioGroup, checkedId: Int) {
        // Any checked id other than R.id.U selects the statistics page.
        if (checkedId == R.id.U) {
            showPage(statusPageIndex)
        } else {
            showPage(statisticPageIndex)
        }
    }
}
