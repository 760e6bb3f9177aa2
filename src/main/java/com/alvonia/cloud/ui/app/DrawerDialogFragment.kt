/*
 * Shows a full-height dialog that slides in from the start edge as a navigation drawer, with the
 * account state, router and switch counts, a device-type selector and links to other screens. The
 * companion create() sets the starting type and the type callback. onCreateView attaches the
 * view-model observers and registers with EventBus before createContentView inflates the binding
 * and runs setupViews. refreshAccount drives the account area: it runs at setup, on a LoginEvent,
 * and after the account screen returns OK, and it calls fetchAccountInfo when stored credentials
 * exist but App reports not logged in.
 */
package com.alvonia.cloud.ui.app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.cloud.Analytics
import app.cloud.BaseDialogFragment
import app.cloud.CloudApiManager
import app.cloud.DeviceViewModel
import app.cloud.DrawerDialogBinding
import app.cloud.LanguageEvent
import app.cloud.NoOpHolder as LoginEvent
import app.cloud.LoginStateManager
import app.cloud.Logger2
import app.cloud.LogoutEvent
import app.cloud.StatusBarUtils
import com.alvonia.cloud.App
import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.network.CloudError
import com.alvonia.cloud.ui.login.phone.AccountDetailActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrawerDialogFragment : BaseDialogFragment<DrawerDialogBinding>() {

    /**
     * Scoped to the host activity through ViewModelProvider(requireActivity()), so the counts here
     * come from the same instance the activity uses.
     */
    private lateinit var mViewModel: DeviceViewModel

    /**
     * Set only by create(). updateDeviceTypeSelection treats every value other than ROUTER,
     * including null, as a switch selection.
     */
    private var deviceType: DeviceType? = null

    private var onTypeChanged: ((DeviceType) -> Unit)? = null

    /**
     * Last account read by refreshAccount. The account row's click reads this field when clicked,
     * not when the listener is set.
     */
    private var account: String? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. Only RESULT_OK rereads the account and posts LogoutEvent;
     * other results are ignored.
     */
    private val accountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Activity.RESULT_OK == it.resultCode) {
            refreshAccount()
            EventBus.getDefault().post(LogoutEvent())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        initViewModel()
        // Paired with the unregister in onDestroy. onLanguageEvent and onLoginEvent receive nothing
        // before this point.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(requireActivity())[DeviceViewModel::class.java]
        // Also makes the view model a lifecycle observer of this dialog, not only of the host
        // activity.
        lifecycle.addObserver(mViewModel)

        // Observed with this fragment as owner, so updates arrive only while it is at least
        // started. A null count is shown as 0.
        mViewModel.routerCount.observe(this) {
            binding.routerCount.text = (it ?: 0).toString()
            if (App.isLoggedIn()) {
                binding.loginHint.visibility = View.VISIBLE
            }
        }

        mViewModel.switchCount.observe(this) {
            binding.switchCount.text = (it ?: 0).toString()
            if (App.isLoggedIn()) {
                binding.loginHint.visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val dialog = getDialog()
        dialog?.window?.apply {
            // Disable transparent status bar
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Drawing the bar background and clearing translucency are both needed before
            // statusBarColor takes effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = Color.TRANSPARENT

            // Run view below status bar
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            // Zero decor padding together with MATCH_PARENT makes the content fill the window
            // instead of the default dialog inset.
            decorView.setPadding(0, 0, 0, 0)
            setLayout(MATCH_PARENT, MATCH_PARENT)

            val params = attributes
            // START anchors the window to the leading edge: left in left-to-right layouts, right
            // in right-to-left ones.
            params.gravity = Gravity.START
            setWindowAnimations(R.style.DrawerAnimation)
            // Reassigning attributes applies the gravity change to the window.
            attributes = params
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DrawerDialog)
    }

    private fun setupViews() {
        // Called from createContentView after binding is assigned, since every step here writes to
        // the binding.
        refreshAccount()
        updateDeviceTypeSelection()
        binding.aboutItem.setValue("V1.5.0")
        binding.accountRow.setOnClickListener { openAccountDetail(account) }
        binding.languageItem.root.setOnClickListener { openLanguageSettings() }
        binding.aboutItem.root.setOnClickListener { openAbout() }
        binding.faqItem.root.setOnClickListener { openFaq() }
        binding.accessibilityItem.root.setOnClickListener { openAccessibility() }
        hideBanner()
    }

    private fun fetchAccountInfo() {
        val uid = CloudApiManager.getInstance().getUid()
        val refreshToken = CloudApiManager.getInstance().getRefreshToken()
        // When either value is missing nothing is requested, and the name set by refreshAccount
        // stays.
        if (uid != null && refreshToken != null) {
            LoginStateManager.refreshAccessToken(
                uid,
                refreshToken,
                { info ->

                    LoginStateManager.updateAccessToken(info)
                },
                { errorCode, _ ->
                    binding.loginHint.visibility = View.GONE
                    binding.accountName.text = getString(R.string.not_logged_in)
                    if (errorCode == CloudError.NEED_LOGIN.code) {
                        Logger2.log("$errorCode need login")
                        LoginStateManager.clearLogin()
                        EventBus.getDefault().post(LogoutEvent())

                    }
                }
            )
        }
    }

    private fun refreshAccount() {
        val result = App.getLoginInfo()
        account = result?.getAccount()

        // Both a uid and a non-empty account are needed. For example, a uid with account "" falls
        // to the not-logged-in branch.
        if (App.getUid() != null && !account.isNullOrEmpty()) {
            binding.accountName.text = account
            // The stored name is shown at once, and a token refresh is started only when App
            // reports not logged in.
            if (!App.isLoggedIn()) {
                fetchAccountInfo()
            }
        } else {
            binding.loginHint.visibility = View.GONE
            binding.accountName.text = getString(R.string.not_logged_in)
        }
    }

    private fun hideBanner() {
        binding.accountBanner.root.visibility = View.GONE
    }

    fun updateDeviceTypeSelection() {
        if (deviceType == DeviceType.ROUTER) {
            binding.routerRadio.isChecked = true
        } else {
            binding.switchRadio.isChecked = true
        }
        binding.routerCount.isEnabled = deviceType == DeviceType.ROUTER
        binding.switchCount.isEnabled = deviceType == DeviceType.SWITCH

        // The listener is attached after the initial isChecked, so that programmatic check fires
        // neither the callback nor dismiss().
        binding.deviceTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            onTypeChanged?.invoke(
                if (checkedId == R.id.router_radio) {
                     DeviceType.ROUTER
                } else {
                     DeviceType.SWITCH
                }
            )

            binding.routerCount.isEnabled = checkedId == R.id.router_radio
            binding.switchCount.isEnabled = checkedId == R.id.switch_radio

            // Every selection change closes the drawer right after notifying the callback.
            dismiss()
        }
    }

    // events

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageEvent(event: LanguageEvent) {
        // The drawer closes on a language change rather than refreshing its text in place.
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Delivered on the main thread because refreshAccount writes to views.
        refreshAccount()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrawerDialogBinding.inflate(inflater)
        binding.closeButton.setOnClickListener { dismiss() }
        requireContext().let {
            // Sizes the placeholder statusBarView, since the window lays out under the status bar.
            StatusBarUtils.adjustStatusBarView(it, binding.statusBarView)
        }
        setupViews()
        return binding.root
    }

    private fun openAccountDetail(account: String?) {
        // Needs both App.isLoggedIn() and a non-empty account. Otherwise it starts phone login
        // instead.
        if (App.isLoggedIn() && !account.isNullOrEmpty()) {
            Analytics.onEvent("set_account") { }
            val moreIntent = Intent(requireActivity(), AccountDetailActivity::class.java)
            accountLauncher.launch(moreIntent)
            // Called right after launching so the transition applies to the opening account
            // screen.
            requireActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
        } else {
            App.startPhoneLogin()
        }
    }

    private fun openLanguageSettings() {
        Analytics.onEvent("set_lan")
        val intent = Intent(requireContext(), LanguageActivity::class.java)
        requireActivity().startActivity(intent)
    }

    private fun openAbout() {
        Analytics.onEvent("set_about")
        val intent = Intent(requireContext(), AboutAppActivity::class.java)
        requireActivity().startActivity(intent)
    }

    private fun openFaq() {
        Analytics.onEvent("set_faq")
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("web_view_url", "https://docs.vendor.example/faq/")
        requireActivity().startActivity(intent)
    }

    private fun openAccessibility() {
        Analytics.onEvent("set_accessibility")
        val intent = Intent(requireContext(), AccessibilityActivity::class.java)
        requireActivity().startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the register call in onCreateView.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun create(
            selected: DeviceType,
            onTypeChanged: (DeviceType) -> Unit
        ): DrawerDialogFragment {
            // Fields are set directly on the new instance before it is shown.
            return DrawerDialogFragment().apply {
                isCancelable = true
                deviceType = selected
                this.onTypeChanged = onTypeChanged
            }
        }
    }
}
