/*
 * Shows the SMS conversation with one phone number and lets the user start a new message or delete
 * the thread. The phone number and SIM state come from intent extras, the views are set up next,
 * and loading starts once MQTT is ready. onSmsLoaded appends each page to the shared smsList and
 * requests the next page until a short page arrives. A send event restarts loading from page 1.
 * The action field records what happened and is returned to the caller as the result.
 */
package com.alvonia.cloud.ui.settings.cellular.sms

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.CellularViewModel
import app.cloud.ConfirmDialog
import app.cloud.EmptyStateController
import app.cloud.ListScreenBinding
import app.cloud.ListSorter
import app.cloud.ListUtils
import app.cloud.MessageDialogFragment
import app.cloud.SmsListAdapter
import app.cloud.SmsSendEvent
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.SmsItem
import com.alvonia.cloud.data.SmsRes
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmsDetailActivity : BaseActivity<CellularViewModel, ListScreenBinding>() {
    private lateinit var mAdapter: SmsListAdapter
    private val smsList: MutableList<SmsItem> = mutableListOf()
    /**
     * One-based page counter; resetting it to 1 makes the next successful load clear smsList
     * before appending.
     */
    private var page: Int = 1
    private var isLastPage: Boolean = false
    private var simIsOk: String? = null
    private var phoneNum: String? = null
    /**
     * Null until the first successful load sets "read", becomes "delete" after a deletion, and is
     * returned to the caller in the "action" extra.
     */
    private var action: String? = null

    /**
     * Turns on event bus delivery so onSmsSendEvent receives SmsSendEvent posts.
     */
    init {
        setEventBusEnabled(true)
    }

    // ── Lifecycle ──────────────────────────────────────────────────────

    override fun createViewModel(): CellularViewModel {
        val model: CellularViewModel by viewModels()
        return model
    }

    override fun createBinding(): ListScreenBinding = ListScreenBinding.inflate(layoutInflater)

    override fun getTitleBarBackground() = getDefaultTitleBarBackground()

    /**
     * The title and setupRecyclerView read phoneNum and simIsOk, so these extras have to be set
     * before they run.
     */
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        phoneNum = intent.getStringExtra("to_phone_num")
        simIsOk = intent.getStringExtra("sim_is_ok")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setTitleText(phoneNum ?: "")
        setupRecyclerView()
        setupListeners()
    }

    /**
     * Loading waits for MQTT, presumably because the view model's request goes over that
     * connection.
     */
    override fun onMqttReady() {
        super.onMqttReady()
        loadSmsPage()
    }

    // ── Event Bus ──────────────────────────────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsSendEvent(event: SmsSendEvent) {
        // Reloads the whole conversation from page 1 so a sent message shows up, and clears action
        // so the next load sets it to "read" again.
        page = 1; isLastPage = false; action = null
        loadSmsPage()
    }

    // ── RecyclerView ───────────────────────────────────────────────────

    private fun setupRecyclerView() {
        binding.mRecyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(getDrawable(R.drawable.divider_line)!!)
            }
        )
        binding.mRecyclerView.setHasFixedSize(true)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = SmsListAdapter(smsList) { item -> onSmsItemClicked(item) }
        binding.mRecyclerView.adapter = mAdapter
        mAdapter.registerAdapterDataObserver(
            EmptyStateController(binding.mRecyclerView, binding.mHeader.root)
        )
        binding.mTitle.text = getString(R.string.new_message)
        binding.mFooter.root.visibility = View.GONE
        // A null or empty sim_is_ok disables the new-message container and dims its label to 40%
        // opacity.
        binding.mContainerLeft.isEnabled = !simIsOk.isNullOrEmpty()
        binding.mTitle.alpha = if (!simIsOk.isNullOrEmpty()) 1.0f else 0.4f
    }

    private fun setupListeners() {
        binding.mContainerLeft.setOnClickListener { openNewMessage() }
    }

    private fun openNewMessage() {
        val intent = buildDeviceIntent().apply {
            putExtra("to_phone_num", phoneNum)
            putExtra("sim_is_ok", simIsOk)
            setClass(this@SmsDetailActivity, NewMessageActivity::class.java)
        }
        launchActivity(intent)
        overridePendingTransition(0, 0)
    }

    // ── Data loading ──────────────────────────────────────────────────

    private fun loadSmsPage() {
        viewModel.loadSmsPage(page, phoneNum,
            { res -> onSmsLoaded(res) },
            { _, _ -> onSmsLoadFailed() }
        )
    }

    private fun onSmsLoaded(res: SmsRes?) {
        // Sets "read" only when no action is recorded yet, so an earlier "delete" stays.
        if (action.isNullOrEmpty()) action = "read"
        // The first page replaces any earlier list, for example after a send event resets page.
        if (page == 1) {
            smsList.clear()
            mAdapter.notifyDataSetChanged()
            binding.mEmptyState.root.visibility = View.GONE
            binding.mContainerRight.visibility = View.VISIBLE
        }
        if (res != null) {
            // A page with fewer than 50 messages is the last one
            if ((res.sms_list?.size ?: 0) < 50) isLastPage = true
            res.sms_list?.let { list ->
                if (list.isNotEmpty()) {
                    val oldSize = smsList.size
                    smsList.addAll(validateSmsList(list))
                    mAdapter.setItems(smsList)
                    mAdapter.notifyItemRangeInserted(oldSize, list.size)
                    // Posting defers the scroll check until the new rows have been laid out, so
                    // computeVerticalScrollRange reflects them.
                    if (page == 1) binding.mRecyclerView.post { refreshSmsList() }
                }
            }
            // Pages are chained one call after another: pages of 50, 50 and 12 messages give three
            // requests, and page ends at 3.
            if (!isLastPage) { page++; loadSmsPage() }
        }
    }

    /** Walks the loaded items and returns the same list unchanged. */
    fun validateSmsList(list: List<SmsItem>): List<SmsItem> {
        for (item in list) {
        }
        return list
    }

    /**
     * A failure leaves page and isLastPage as they are and ends the paging chain; only the first
     * page updates the visible containers.
     */
    private fun onSmsLoadFailed() {
        if (page == 1) {
            binding.mEmptyState.root.visibility = View.GONE
            binding.mContainerRight.visibility = View.VISIBLE
        }
    }

    private fun refreshSmsList() {
        if (binding.mRecyclerView.visibility != View.VISIBLE) binding.mRecyclerView.visibility = View.VISIBLE
        // For a list taller than the view, reverseLayout draws position 0 at the bottom, and
        // scrollToPosition(0) shows that end.
        if (isRecyclerScrollable(binding.mRecyclerView)) {
            (binding.mRecyclerView.layoutManager as LinearLayoutManager).reverseLayout = true
            binding.mRecyclerView.scrollToPosition(0)
        } else {
            // Content fits on screen: reorder the list in place instead
            val latest = ListUtils.copy(smsList)
            // For a list that fits, the copy is put in the order ListSorter defines and written
            // back into smsList, keeping the adapter's backing list.
            ListSorter.sort(latest)
            smsList.clear(); smsList.addAll(latest); mAdapter.setItems(smsList); mAdapter.notifyDataSetChanged()
        }
    }

    private fun onSmsItemClicked(item: SmsItem) {
        // No action on tap
    }

    // ── Menu ───────────────────────────────────────────────────────────

    override fun getMenuItem(): BaseActivity.AppMenuItem? = BaseActivity.AppMenuItem(2, R.mipmap.ic_delete)

    override fun onMenuSelected(view: View) {
        // Without a phone number there is nothing to delete, so no dialog is shown.
        val phone = phoneNum ?: return
        MessageDialogFragment.create(
            message = getString(R.string.delete_sms_confirm),
            singleButton = false,
            onPrimaryClick = { verifyAndDelete(phone) },
            negativeLabelRes = R.string.confirm,
            positiveLabelRes = R.string.cancel
        ).apply { dialogCancelable = false }.show(supportFragmentManager, "change_device_pwd")
    }

    private fun verifyAndDelete(phone: String) {
        // The success dialog appears only when the view model invokes this callback.
        viewModel.deleteSms(phone) { showDeleteConfirm() }
    }

    private fun showDeleteConfirm() {
        action = "delete"
        ConfirmDialog(this).apply {
            show(getString(R.string.delete_success), 0) { finishWithAction() }
        }
    }

    /**
     * The result carries "delete", set just before the dialog that leads here.
     */
    private fun finishWithAction() {
        val r = Intent().apply { putExtra("action", action) }
        setResult(RESULT_OK, r)
        finish()
    }

    override fun closeActivity() {
        // Closing sets a result only after a load or a delete has recorded an action; otherwise
        // the base class decides the result.
        if (!action.isNullOrEmpty()) {
            val r = Intent().apply { putExtra("action", action) }
            setResult(RESULT_OK, r)
        }
        super.closeActivity()
    }

    /**
     * Scrollable when the total content height exceeds the view height, for example a range of
     * 2400 px in an 1800 px view gives true.
     */
    fun isRecyclerScrollable(r: RecyclerView) = r.computeVerticalScrollRange() > r.height
}
