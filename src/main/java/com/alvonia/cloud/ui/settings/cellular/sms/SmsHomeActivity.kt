/*
 * Loads the SMS list once MQTT is ready and shows it in a paged list. Each page is appended to a
 * shared list that the adapter displays, and the next page is requested until a page comes back
 * with fewer than 50 items. A footer switch turns SMS on or off through the view model and is
 * reverted if that call fails. The switch state sets whether the containers are visible and,
 * together with a known SIM slot, whether the compose button is active. Tapping an item opens the
 * detail screen for a result: "read" clears that item's status, while "delete" or an SmsSendEvent
 * resets paging to page 1 and reloads.
 */
package com.alvonia.cloud.ui.settings.cellular.sms

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.cloud.CellularViewModel
import app.cloud.EmptyStateController
import app.cloud.Analytics
import app.cloud.ListScreenBinding
import app.cloud.SmsAdapter
import app.cloud.SmsSendEvent
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.CellularDetail
import com.alvonia.cloud.data.SmsItem
import com.alvonia.cloud.data.SmsRes
import com.alvonia.cloud.network.Error
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main screen for the SMS section.
 * Shows the message list, handles new message button and toggle switch.
 */
class SmsHomeActivity : BaseActivity<CellularViewModel, ListScreenBinding>() {

    /**
     * Assigned in initRecyclerView; handleSmsResult and onSmsDetailResult use it, so a result
     * arriving before that call would throw for an uninitialized lateinit.
     */
    private lateinit var mAdapter: SmsAdapter
    private var simSlot: String? = null
    private var smsSwitchOn = true
    /**
     * One-based page index; setting it back to 1 makes the next result replace the list instead of
     * appending to it.
     */
    private var pageNumber = 1
    /**
     * Set once a short page arrives and stays true until a delete result or a send event clears
     * it, which stops further automatic page loads.
     */
    private var noMoreData = false

    // keep the selected item so we still have it when the detail screen returns
    private var selectedSms: SmsItem? = null
    /**
     * Row index of the item last opened, checked against the adapter size when the detail screen
     * returns.
     */
    private var selectedPosition: Int? = null

    /**
     * Handed to the adapter and refilled page by page; only a page-1 result clears it.
     */
    private var smsList = mutableListOf<SmsItem>()

    init {
        setEventBusEnabled(true)
    }

    // opens the detail screen and receives its result
    private val detailPresentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSmsDetailResult(result)
        }

    override fun createBinding() = ListScreenBinding.inflate(layoutInflater)

    override fun getTitleBarBackground() = getDefaultTitleBarBackground()

    override fun createViewModel(): CellularViewModel {
        val vm: CellularViewModel by viewModels()
        return vm
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // A null or empty value here makes onMqttReady fetch cellular detail to find the slot.
        simSlot = intent.getStringExtra("sim_is_ok")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        initRecyclerView()
        initListeners()
        Analytics.trackPage("sms")
    }

    override fun onMqttReady() {
        super.onMqttReady()
        loadSmsList()

        // try to get the SIM slot from intent first, otherwise request cellular info
        if (simSlot.isNullOrEmpty()) {
            viewModel.fetchCellularDetail { detail -> onCellularDetailLoaded(detail) }
        }
    }

    private fun loadSmsList() {
        viewModel.loadSmsPage(pageNumber, null, { smsRes -> handleSmsResult(smsRes) },
            { code, msg -> handleSmsError(code, msg) })
    }

    private fun handleSmsResult(smsRes: SmsRes?) {
        // A page-1 result starts a fresh list, so old rows are cleared and the content is shown
        // before new rows are inserted.
        if (pageNumber == 1) {
            smsList.clear()
            mAdapter.notifyDataSetChanged()
            binding.mEmptyState.root.visibility = View.GONE
            binding.mContent.visibility = View.VISIBLE
            binding.mFooter.switchButton.isChecked = smsSwitchOn
        }

        if (smsRes != null) {
            val list = smsRes.sms_list
            // Full pages are 50 items. For 120 messages, pages 1 and 2 bring 50 each and page 3
            // brings 20, which sets noMoreData. A null list counts as 0 and also stops paging.
            if ((list?.size ?: 0) < 50) {
                noMoreData = true
            }

            if (!list.isNullOrEmpty()) {
                val startPos = smsList.size
                smsList.addAll(list)
                mAdapter.setItems(smsList)
                mAdapter.notifyItemRangeInserted(startPos, list.size)
                if (pageNumber == 1) {
                    binding.mRecyclerView.scrollToPosition(0)
                }
            }

            // Each full page immediately requests the next, so the whole list is loaded in one
            // chain without any scrolling.
            if (!noMoreData) {
                pageNumber++
                loadSmsList()
            }
        }
    }

    private fun handleSmsError(code: Int?, msg: String?) {
        // An INVALID_METHOD error turns the switch off whichever page failed. Other errors only
        // change the UI on page 1; on later pages they just end the chain, because no further load
        // is made.
        if (code == Error.INVALID_METHOD.code) {
            smsSwitchOn = false
            binding.mFooter.switchButton.isChecked = false
            updateSwitchState(false)
        } else if (pageNumber == 1) {
            binding.mEmptyState.root.visibility = View.GONE
            binding.mContent.visibility = View.VISIBLE
            binding.mFooter.switchButton.isChecked = false
            updateSwitchState(false)
        }
    }

    private fun initListeners() {
        // toggle SMS feature on or off
        binding.mFooter.switchButton.setOnCheckedChangeListener { btn, isChecked ->
            onSmsSwitchChecked(btn, isChecked)
        }

        // open new message
        binding.mContainerLeft.setOnClickListener { view ->
            onNewMessageClick(view)
        }
    }

    /** Handles SMS switch toggle. */
    private fun onSmsSwitchChecked(btn: CompoundButton, isChecked: Boolean) {
        // Assigning isChecked in code also fires this listener, so isPressed limits the server
        // call to toggles made by the user.
        if (btn.isPressed) {
            viewModel.setSmsEnabled(isChecked, {
                onSmsSwitchSuccess(isChecked)
            }, { code, msg ->
                onSmsSwitchError(isChecked, code, msg)
            })
        }
    }

    /** Updates UI when SMS switch operation succeeds. */
    private fun onSmsSwitchSuccess(enabled: Boolean) {
        updateSwitchState(enabled)
        // Reloads only when SMS was switched on, the list is empty and paging has not ended; the
        // empty state is shown while that load runs.
        if (enabled && !noMoreData && smsList.isEmpty()) {
            binding.mEmptyState.root.visibility = View.VISIBLE
            binding.mContent.visibility = View.GONE
            loadSmsList()
        }
    }

    /** Restores switch state when an operation fails. */
    private fun onSmsSwitchError(enabled: Boolean, code: Int?, msg: String?) {
        // Always revert switch so the UI stays consistent if the API call fails.
        binding.mFooter.switchButton.isChecked = !enabled
    }

    /** Opens the compose screen for a new SMS. */
    private fun onNewMessageClick(view: View) {
        val i = buildDeviceIntent()
        i.putExtra("sim_is_ok", simSlot)
        i.setClass(this, NewMessageActivity::class.java)
        startPage(i)
        overridePendingTransition(0, 0) // no slide animation for compose
    }

    private fun initRecyclerView() {
        val itemDecor = DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL
        )
        val drawable = getDrawable(R.drawable.list_divider)
        // The !! throws if the divider drawable cannot be loaded.
        itemDecor.setDrawable(drawable!!)
        binding.mRecyclerView.addItemDecoration(itemDecor)

        binding.mRecyclerView.setHasFixedSize(true)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter = SmsAdapter(
            smsList,
            { sms -> onSmsDeleteClick(sms) },
            { sms, pos -> onSmsItemClick(sms, pos) }
        )
        binding.mRecyclerView.adapter = mAdapter

        // Registered as an adapter data observer, so it is told of each clear, insert and change
        // made through mAdapter.
        val emptyState = EmptyStateController(binding.mRecyclerView, binding.mHeader.root)
        binding.mHeader.headerText.text = getString(R.string.sms_empty_text)
        mAdapter.registerAdapterDataObserver(emptyState)
    }

    private fun onSmsDeleteClick(sms: SmsItem) {
        // no action for this callback
    }

    private fun onSmsItemClick(sms: SmsItem, position: Int) {
        // Kept in fields because the launcher callback only receives the ActivityResult and needs
        // these to find the row.
        selectedSms = sms
        selectedPosition = position
        val i = buildDeviceIntent()
        i.putExtra("to_phone_num", sms.phone) // conversation partner
        i.putExtra("sim_is_ok", simSlot)
        i.setClass(this, SmsDetailActivity::class.java)
        detailPresentLauncher.launch(i) // open detail screen for result
        overridePendingTransition(R.anim.detail_enter, R.anim.detail_exit)
    }

    /** Called when cellular detail is received. */
    private fun onCellularDetailLoaded(detail: CellularDetail) {
        // store the SIM slot and make the compose button active only if SMS is on
        simSlot = if (detail.uptime != null) { detail.simslot ?: "1" } else null
        // The compose button needs both the switch on and a slot. For example, a detail with null
        // uptime gives a null slot, so the button is disabled and the title is dimmed to 0.4.
        val checked = binding.mFooter.switchButton.isChecked
        binding.mContainerLeft.isEnabled = checked && !simSlot.isNullOrEmpty()
        if (binding.mContainerLeft.isEnabled) binding.mTitle.alpha = 1f else binding.mTitle.alpha = 0.4f
    }

    /** Updates chat item after the detail screen returns. */
    private fun onSmsDetailResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && selectedSms != null) {
            // The list may have been reloaded while the detail screen was open, so an out-of-range
            // position is ignored instead of notified.
            val pos = selectedPosition ?: return
            if (pos >= mAdapter.itemCount) return
            val action = result.data?.getStringExtra("action")
            if (action == "read") {
                // Changes the stored item in place and redraws only that row.
                selectedSms?.status = null
                mAdapter.notifyItemChanged(pos)
            } else if (action == "delete") {
                // A deletion shifts positions, so paging restarts and the whole list is fetched
                // again.
                pageNumber = 1
                noMoreData = false
                loadSmsList()
            }
        }
    }

    private fun updateSwitchState(enable: Boolean) {
        smsSwitchOn = enable
        if (enable) {
            binding.mContainer.visibility = View.VISIBLE
            binding.mContainerLeft.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, so the hidden controls keep their space in the layout.
            binding.mContainer.visibility = View.INVISIBLE
            binding.mContainerLeft.visibility = View.INVISIBLE
        }
        // don't enable the compose button until we have a sim slot
        binding.mContainerLeft.isEnabled = enable && !simSlot.isNullOrEmpty()
        if (binding.mContainerLeft.isEnabled) binding.mTitle.alpha = 1f else binding.mTitle.alpha = 0.4f
    }

    /** Handles an SMS send event. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsSendEvent(event: SmsSendEvent) {
        // Same reset as a delete result, so the next result rebuilds the list from page 1.
        pageNumber = 1
        noMoreData = false
        loadSmsList() // re-pull the SMS list so the new message shows up
    }

}
