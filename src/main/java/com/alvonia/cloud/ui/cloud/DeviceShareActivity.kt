/*
 * Runs the device sharing page, which shows the owner row and a list of shared accounts. An owner
 * (cloudBindType 0) can add accounts, up to three, and remove them; other modes can only leave the
 * share. initDeviceControl builds the views and observes viewModel.shareUsers, then asks for a
 * load. Each list that arrives goes through updateShareUsers into the adapter. A successful add or
 * remove calls reloadShareUsers again, so the list always refreshes through that one observer
 * path.
 */
package com.alvonia.cloud.ui.cloud

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.cloud.Analytics
import app.cloud.ConfirmDialog
import app.cloud.ConfirmDialogFragment
import app.cloud.DeviceManagerBaseBinding
import app.cloud.DeviceShareViewModel
import app.cloud.InputDialogFragment
import app.cloud.PasswordEncryptor
import app.cloud.ShareUserAdapter
import app.cloud.ToastUtil
import app.cloud.AppUtils
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.cloud.ShareUser
import com.alvonia.cloud.network.CloudError
import com.alvonia.cloudapp.R

/**
 * 描述: 设备共享管理页
 */
class DeviceShareActivity : BaseActivity<DeviceShareViewModel, DeviceManagerBaseBinding>() {

    /**
     * Passed to the adapter when it is built; later list contents reach the adapter through
     * setShareUsers in updateShareUsers.
     */
    private var shareUsers: MutableList<ShareUser>? = null
    private var adapter: ShareUserAdapter? = null

    override fun initDeviceControl() {
        super.initDeviceControl()
        setupViews()

        // LiveData delivers each value of viewModel.shareUsers to updateShareUsers while this
        // activity is at least started, including the value produced by the reload below.
        viewModel.shareUsers.observe(this, ::updateShareUsers)
        reloadShareUsers()
    }

    override fun createViewModel(): DeviceShareViewModel {
        // viewModels() scopes the model to this activity, so a fragment's activityViewModels() in
        // this activity gets the same instance.
        val deviceShareViewModel: DeviceShareViewModel by viewModels()
        return deviceShareViewModel
    }

    override fun createBinding(): DeviceManagerBaseBinding {
        return DeviceManagerBaseBinding.inflate(layoutInflater)
    }

    override fun isDeviceControl(): Boolean {
        return false
    }

    private fun setupViews() {
        // In mode 0 the owner row shows this login's own masked phone. In other modes the owner
        // row is filled later by updateShareUsers, from the list entry whose bindtype is 0.
        if (cloudBindType == 0) {
            binding.ownerLayout.visibility = View.VISIBLE
            binding.ownerItem.labelText.text = AppUtils.maskPhone(account)
        } else {
            binding.ownerOnlyLayout.visibility = View.GONE
        }
        // In every mode the owner row shows the owner tag and hides its action icon.
        binding.ownerItem.valueText.text = getString(R.string.owner_tag)
        binding.ownerItem.valueText.visibility = View.VISIBLE
        binding.ownerItem.actionIcon.visibility = View.GONE


        val itemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        // The !! throws if the divider drawable resolves to null.
        val drawable = getDrawable(R.drawable.divider)!!
        itemDecoration.setDrawable(drawable)
        binding.rvShareUsers.addItemDecoration(itemDecoration)

        binding.rvShareUsers.setHasFixedSize(true)
        // The adapter gets the bind mode and two handlers. The first handler is empty; the second
        // opens showUserManager for the user it is given.
        adapter = ShareUserAdapter(
            cloudBindType,
            shareUsers,
            { user ->
            },
            { user ->
                showUserManager(user)
            }
        )
        binding.rvShareUsers.adapter = adapter

        binding.btnAddShare.setOnClickListener {
            // Counts what the adapter holds, which is only bindtype 1 entries after
            // updateShareUsers. A null adapter counts as 0. With 3 entries a toast is shown and no
            // dialog opens.
            val size = adapter?.items.orEmpty().size
            // 共享账号数量上限
            if (size >= 3) {
                ToastUtil.showToastByLength(this, getString(R.string.share_limit_reached))
                return@setOnClickListener
            }

            val inputFragment = InputDialogFragment.Factory.create(
                title = getString(R.string.add_share_account_title),
                name = "",
                hint = getString(R.string.add_share_account_hint),
                buttonText = getString(R.string.add_share_confirm),
                validator = { input ->
                    val result = PasswordEncryptor.isValidAccount(input.orEmpty())
                    if (!result) {
                        ToastUtil.showToastByLength(this, getString(R.string.invalid_account))
                    }
                    result
                },
                onConfirm = {
                    if (!deviceCloudId.isNullOrEmpty() && !it.isNullOrEmpty()) {
                        Analytics.logEvent("share_add")
                        viewModel.addShare(deviceCloudId!!, it, deviceModel.orEmpty(), {
                            ConfirmDialog(this).show(getString(R.string.share_add_success), 0, onConfirm = {})
                            reloadShareUsers()
                        }, { code, error ->
                            val message = when (code) {
                                CloudError.SHARE_BIND_ADD_SAME_USER.code -> getString(R.string.share_same_user)
                                CloudError.SHARE_BIND_ADD_OWNER_USER.code -> getString(R.string.share_owner_user)
                                CloudError.SHARE_BIND_ADD_USER_NOT_REGISTER.code -> getString(R.string.share_user_not_registered)
                                else -> null
                            }

                            ToastUtil.showToastByLength(
                                this,
                                message ?: error ?: getString(R.string.request_failed)
                            )
                        })
                    }
                }
            )
            inputFragment.show(supportFragmentManager, "add_share_account")
        }
    }

    /**
     * Does nothing when deviceCloudId is null. The callback is empty; the list is rendered by
     * updateShareUsers when viewModel.shareUsers changes.
     */
    fun reloadShareUsers() {
        val cloudId = deviceCloudId
        if (cloudId != null) {
            viewModel.loadShareUsers(cloudId) {
                // DO NOTHING
            }
        }
    }

    /**
     * The dialog's action callback picks its work by cloudBindType. Mode 0 removes this shared
     * user from the device, after a confirmation. Other modes unbind the device from the current
     * account.
     */
    private fun showUserManager(user: ShareUser) {
        val factory = ShareUserManagerDialog.Factory
        factory.newInstance(
            shareUser = user,
            mode = cloudBindType
        ) {
            if (cloudBindType == 0) {
                val confirmDialog = ConfirmDialogFragment.Factory.create(
                    subtitle = getString(R.string.remove_share_user_confirm),
                    singleButton = false,
                    positiveLabelRes = R.string.cancel,
                    negativeLabelRes = R.string.confirm,
                    stacked = false,
                    onSecondaryClick = {
                        // DO NOTHING
                    },
                    onPrimaryClick = {
                        Analytics.logEvent("share_remove")
                        viewModel.deleteShare(deviceCloudId!!, user.userid!!, {
                            ToastUtil.showToastByLength(this, getString(R.string.remove_success))
                            reloadShareUsers()
                        }, { code, error ->
                            ToastUtil.showToastByLength(
                                this,
                                error ?: getString(R.string.request_failed)
                            )
                        })
                    }
                )
                confirmDialog.show(supportFragmentManager, "remove_confirm")
            } else {
                val confirmDialog = ConfirmDialogFragment.Factory.create(
                    subtitle = getString(R.string.unbind_share_confirm),
                    singleButton = false,
                    positiveLabelRes = R.string.cancel,
                    negativeLabelRes = R.string.confirm,
                    stacked = true,
                    onSecondaryClick = {
                        // DO NOTHING
                    },
                    onPrimaryClick = {
                        viewModel.unbindDevice(deviceCloudId!!, {
                            ToastUtil.showToastByLength(
                                this,
                                getString(R.string.unbind_success)
                            )
                            // In local mode the page closes after unbinding. Otherwise it stays
                            // open and only sets App.needRefresh.
                            if (isLocalMode()) {
                                superFinish()
                            } else {
                                App.needRefresh = true
                            }
                        }, { code, error ->
                            ToastUtil.showToastByLength(
                                this,
                                error ?: getString(R.string.request_failed)
                            )
                        })
                    }
                )
                confirmDialog.show(supportFragmentManager, "remove_confirm")
            }
        }.show(supportFragmentManager, "share_user_manager")
    }

    /**
     * Holds the login's phone, read from App.getLoginRes() in loadDeviceInfo; setupViews masks it
     * for the owner row in mode 0.
     */
    private var account: String? = null
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        val loginRes = App.getLoginRes()
        account = loginRes?.phone
    }

    /**
     * A null or empty list clears the adapter and leaves the owner row as is. Only bindtype 1
     * entries reach the adapter. For example, with [A bindtype 0, B bindtype 1, C bindtype 1] in
     * mode 1, the owner row shows A's username and the adapter gets [B, C].
     */
    private fun updateShareUsers(users: MutableList<ShareUser>?) {
        var ownerAccount: String? = null
        val dataSource = if (users.isNullOrEmpty()) {
            emptyList()
        } else {
            if (cloudBindType == 1) {
                ownerAccount = users.find { it.bindtype == 0 }?.username
                binding.ownerLayout.visibility = View.VISIBLE
                binding.ownerItem.labelText.text = ownerAccount
            }

            users.filter { it.bindtype == 1 }
        }

        adapter?.setShareUsers(dataSource)
        // A full refresh, because setShareUsers replaces the whole list.
        adapter?.notifyDataSetChanged()
    }
}
