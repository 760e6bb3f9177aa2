/*
 * Frames every page's own layout inside a shared base layout with an optional title bar, and
 * creates the page's binding and view model. onCreate does the steps in a fixed order: the
 * pre-create hook, the EventBus registration, reading the device extras from the launching intent,
 * inflating the frame and title bar, the view model, the page binding, the content view,
 * edge-to-edge setup and the device connection. When the intent carries a device id, the page
 * binds the upgrade service. It then either binds the MQTT service or hands the view model its
 * mode directly. The device fields are read from intent extras and written back under the same
 * keys by buildDeviceIntent. onDestroy releases the service bindings, the EventBus registration
 * and the back callback.
 */
package com.alvonia.cloud.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.enableEdgeToEdge as enableActivityEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cloud.Analytics
import app.cloud.AppUtils
import app.cloud.BaseLayoutBinding
import app.cloud.BaseViewModel
import app.cloud.BindingScope
import app.cloud.ClickUtils
import app.cloud.DismissableDialog
import app.cloud.Logger2
import app.cloud.LocaleHelper
import app.cloud.PhoneBoundViewModel
import app.cloud.ProgressDialogFragment
import app.cloud.StatusBarUtils
import app.cloud.TitleBarBinding
import com.alvonia.cloud.App
import com.alvonia.cloud.common.AndroidBug5497Workaround
import com.alvonia.cloud.service.MqttService
import com.alvonia.cloud.service.MqttServiceBinder
import com.alvonia.cloud.service.UpgradeService
import com.alvonia.cloud.service.UpgradeServiceBinder
import com.alvonia.cloud.ui.SplashActivity
import com.alvonia.cloud.ui.app.SettingsActivity
import com.alvonia.cloud.ui.main.DashboardActivity
import com.alvonia.cloud.ui.view.ContrastManager
import com.alvonia.cloud.ui.view.FontScaleManager
import com.alvonia.cloud.ui.view.applyContrastRecursive
import com.alvonia.cloud.ui.view.bindPressedAlpha
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Subclasses supply createBinding and createViewModel; the view model is created before the
 * binding, so createBinding may already use viewModel.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatActivity(), IPageWithDeviceId,
    AndroidBug5497Workaround.SoftKeyboardListener {
    /**
     * Assigned in onCreate only after createBinding succeeds; reading it earlier, or after a
     * failed createBinding, throws, so callers outside onCreate check isBindingInitialized.
     */
    lateinit var binding: VB
    val dispatcher: Analytics = Analytics
    lateinit var viewModel: VM

    /**
     * Holds the shared frame; its contentContainer receives binding.root and its title bar stub is
     * inflated in initTitleBar.
     */
    lateinit var baseBinding: BaseLayoutBinding

    /**
     * Set only when the title bar is not hidden and its stub inflates; every title setter below
     * reads it directly and throws when it was never set, while getMenuIconView checks first.
     */
    lateinit var titleBarBinding: TitleBarBinding

    /**
     * Read once in initTitleBar; changing it after onCreate does not remove an inflated bar.
     */
    private var titleBarHidden = false

    private var eventBusEnabled = false

    /**
     * Non-null means a dialog was requested and not yet dismissed; showProgressDialog creates a
     * new one only while this is null.
     */
    var progressDialog: DismissableDialog? = null

    fun isBindingInitialized(): Boolean = ::binding.isInitialized

    fun isViewModelInitialized(): Boolean = ::viewModel.isInitialized

    /**
     * Reports whether a dialog reference is held, not whether its fragment is actually added.
     */
    fun isProgressShowing() = progressDialog != null

    /**
     * The id is stored as the menu icon's tag and handed to onMenuItemClick on each click.
     */
    data class AppMenuItem(val id: Int, val imageResId: Int)

    abstract fun createBinding(): VB

    abstract fun createViewModel(): VM

    /**
     * The font scale wrapper is applied first and the locale is applied on top of the wrapped
     * context, so resources see both.
     */
    override fun attachBaseContext(base: Context) {
        // 应用语言和字体大小
        super.attachBaseContext(LocaleHelper.applyLocale(FontScaleManager.wrapContext(base)))
    }

    override fun finish() {
        super.finish()
        // The exit animation applies to every finish call, including the one in goTo. superFinish
        // skips it.
        overridePendingTransition(0, R.anim.e)
    }

    /**
     * Filled by loadDeviceInfo from the launching intent and copied back out by buildDeviceIntent
     * under the same extra keys.
     */
    var deviceVersion: String? = null
    var deviceId: String? = null
    var deviceCloudId: String? = null
    var cloudBindType: Int = 0
    var deviceMac: String? = null
    var deviceName: String? = null
    var deviceHost: String? = null
    var workMode: String? = null
    var deviceModel: String? = null
    var deviceRom: String? = null
    var deviceHardware: String? = null
    /**
     * loadDeviceInfo sets it to true or false, so it is null only before that runs. setMode binds
     * MQTT when it is not true, and onResume reconnects only when it is false.
     */
    var msgThroughBySys: Boolean? = null

    /**
     * Compared against the local and cloud modes. Any value that is not local makes setMode bind
     * MQTT, but only the cloud value makes isCloudDevice true.
     */
    var deviceMode: Int = Constant.DeviceMode.DefaultMode.localMode()

    /**
     * Read only in initTitleBar, so it must be set before the base onCreate to affect the bar.
     */
    private var showBackIcon: Boolean = true

    /** Pages without the shared title bar set this before the base onCreate runs. */
    fun setTitleBarHidden(hidden: Boolean) {
        titleBarHidden = hidden
    }

    /**
     * Pages that receive EventBus events set this before the base onCreate runs, which registers
     * them; onDestroy unregisters them.
     */
    fun setEventBusEnabled(enabled: Boolean) {
        eventBusEnabled = enabled
    }

    fun setShowBackIcon(show: Boolean) {
        showBackIcon = show
    }

    /**
     * Empty hooks, called only while the keyboard workaround is attached (before API 35, with
     * adjustResize).
     */
    override fun onSoftKeyboardHide(softKeyboardHeight: Int) {}
    override fun onSoftKeyboardShow(softKeyboardHeight: Int) {}

    /**
     * Bound from initDeviceControl and setMode; onDestroy calls unbind on both whether or not a
     * bind happened.
     */
    val mqttConnector = MqttServiceBinder()

    val upgradeConnector = UpgradeServiceBinder()

    /**
     * Set from the binding callbacks and cleared in onDestroy before unbinding.
     */
    var mqttService: MqttService.MqttImpl? = null
    var upgradeService: UpgradeService.UpgradeImpl? = null

    private var bug5497Workaround: AndroidBug5497Workaround? = null

    // 手势导航支持，适用于 Android 13+
    private var backInvokedDispatcher: OnBackInvokedDispatcher? = null
    /**
     * Kept so that onDestroy unregisters the same callback instance that onCreate registered.
     */
    private var backInvokedCallback: OnBackInvokedCallback? = null

    /**
     * Not open, so subclasses cannot override it; it runs in onCreate after the restore check and
     * before anything else is set up.
     */
    fun onPreCreate() {}

    /**
     * Runs only for pages opened with a non-empty device id. It binds the upgrade service, then
     * connects by mode; a disconnect ends in the onCloudConnected hook, and readiness goes through
     * onCloudReady.
     */
    open fun initDeviceControl() {
        if (this.isDeviceControl()) {
            onUpgradeIndicator()
            setMode(onCloudDisconnected = {
                onCloudDisconnected()
            }, onReady = {
                onCloudReady(it)
            })
        }
    }

    /**
     * Called from the upgrade binder callback once upgradeService has been set.
     */
    open fun onUpgradeServiceReady() {}

    open fun onMenuSelected(view: View) {}

    open fun onMenuItemClick(id: Int) {}

    /**
     * Shared target of the hardware back key, the API 33+ back callback and the title bar back
     * icon; override it to intercept leaving the page.
     */
    open fun closeActivity() {
        finish()
    }

    /**
     * Called only when showBackIcon is false, after the icon has been made invisible.
     */
    open fun layoutBackIcon(leftImage: AppCompatImageView, extraPart: ViewGroup) {}

    open fun layoutTitleTips(textTitle: AppCompatTextView, titleTips: AppCompatImageView) {}

    /**
     * A non-null result replaces the title bar background as the last step of initTitleBar.
     */
    open fun getTitleBarBackground(): Drawable? {
        return null
    }

    fun getDefaultTitleBarBackground(): Drawable? {
        return getDrawable(R.color.k)
    }

    /** The same as [getDefaultTitleBarBackground], as the property pages read. */
    val defaultTitleBarBackground: Drawable?
        @JvmName("defaultTitleBarBackgroundValue") get() = getDefaultTitleBarBackground()

    /**
     * In this class it is reached only through the MQTT disconnect path.
     */
    open fun onCloudConnected() {}

    fun getApp(): App? {
        return application as? App
    }

    /**
     * A non-null item makes the title bar show a clickable menu icon; null hides it.
     */
    open fun getMenuItem(): AppMenuItem? {
        return null
    }

    /**
     * Pads left, right and bottom by the system bar insets and sets the top to 0. The insets are
     * returned unconsumed, so child views still receive them.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 获取系统栏（状态栏和导航栏）的内边距
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

        return insets
    }

    /**
     * 启用边缘透明效果
     */
    fun enableEdgeToEdge() {
        // Below API 35 this does nothing; it runs after setContentView, so binding.root already
        // exists when the listener is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15 (API 35) 及以上版本，强制开启 View 层级的边缘透明
            enableActivityEdgeToEdge() // 使用 androidx.activity.enableEdgeToEdge 内部会设置透明

            // 确保状态栏内容为深色
            androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                true

            // 确保根布局正确处理 insets
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                applyWindowInsets(v, insets)
            }
        }
    }

    /**
     * 自动应用对比度设置到所有View
     */
    fun applyContrastToViews() {
        // 检查是否启用对比度
        if (ContrastManager.isEnabled) {
            // 获取根View并应用相对于父View的对比度
            val rootView = findViewById<ViewGroup>(android.R.id.content)
            // Runs on every resume; these two pages also get the recursive pass when contrast is
            // off.
            rootView.applyContrastRecursive()
        } else if (this is DashboardActivity || this is SettingsActivity) {
            // 如果对比度关闭，确保主界面和设置界面正确应用默认状态
            val rootView = findViewById<ViewGroup>(android.R.id.content)
            rootView.applyContrastRecursive()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)

        // A restored instance does not rebuild itself: it starts SplashActivity in a cleared new
        // task and returns before binding, viewModel or baseBinding are set.
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            return
        }
        // onPreCreate is empty and final here.
        onPreCreate()
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        StatusBarUtils.makeTransparent(this)
        StatusBarUtils.hideNavigation(this)
        // An extra navigation bar colour applied only when StatusBarUtils reports these two
        // vendors.
        if (StatusBarUtils.isXiaomi() || StatusBarUtils.isHuawei()) {
            window.setNavigationBarColor(Color.parseColor("#f3f4f5"))
        }

        // Registration happens before the page's views exist, so subscribers must not touch
        // binding from events delivered before onCreate ends.
        if (eventBusEnabled) {
            EventBus.getDefault().register(this)
        }
        loadDeviceInfo()

        // The frame must exist before initTitleBar inflates its stub, and the view model must
        // exist before createBinding.
        baseBinding = BaseLayoutBinding.inflate(layoutInflater)
        initTitleBar()
        initViewModel()
        // If createBinding throws, the page finishes and returns with binding unset, and no device
        // connection is attempted.
        try {
            binding = createBinding()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }

        // 设置LifecycleOwner
        binding.lifecycleOwner = this

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The page's root fills the frame's content container below the title bar.
        baseBinding.contentContainer.addView(binding.root, layoutParams)
        setContentView(baseBinding.root)

        enableEdgeToEdge()
        // Must follow initViewModel, because the local path of setMode calls viewModel.setMode.
        initDeviceControl()

        // The keyboard workaround is attached only before API 35 and only when the window is in
        // adjustResize mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (window.attributes.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                bug5497Workaround = AndroidBug5497Workaround.attach(this, this)
            }
        }

        // Android 13+ (API 33) 手势导航支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33+, back gestures call closeActivity at default priority, alongside the
            // KEYCODE_BACK handling in onKeyDown.
            backInvokedDispatcher = onBackInvokedDispatcher
            backInvokedCallback = OnBackInvokedCallback {
                onBackInvoked()
            }
            val dispatcher = backInvokedDispatcher
            if (dispatcher != null) {
                dispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    backInvokedCallback!!
                )
            }
        }
    }

    /**
     * The services are dropped and unbound first, then the EventBus, the keyboard workaround and
     * the back callback are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        mqttService = null
        mqttConnector.unbind(this)

        upgradeService = null
        upgradeConnector.unbind(this)

        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this)
        }

        // 移除键盘遮挡解决方案
        if (window.attributes.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            // Safe call because the workaround is attached only on API levels below 35.
            bug5497Workaround?.detach()
        }

        // 移除手势导航回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val dispatcher = backInvokedDispatcher
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(backInvokedCallback!!)
            }
        }
    }

    /**
     * Android 13+ (API 33) 手势导航返回回调
     */
    private fun onBackInvoked() {
        // 处理返回事件
        closeActivity()
    }

    /**
     * Back is consumed here and sent to closeActivity instead of the default behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Quick reconnect on resume happens only when all conditions hold. For example, a device page
     * in cloud mode with msgThroughBySys false and a bound but disconnected service gets a
     * progress dialog and reconnectQuick, if the app is ready and a network is available.
     */
    override fun onResume() {
        super.onResume()
        if (isDeviceControl()) {
            if (deviceMode == Constant.DeviceMode.DefaultMode.cloudMode() && msgThroughBySys == false) {
                if (mqttService != null && !mqttService!!.isConnected()) {
                    if (App.isReady() && AppUtils.isNetworkConnected(this)) {
                        showProgressDialog()
                        Logger2.info("onResume reconnectQuick")
                        mqttService?.reconnectQuick()
                    }
                }
            }
        }
        applyContrastToViews()
    }

    /**
     * The binder callback stores the service, then notifies the page through
     * onUpgradeServiceReady.
     */
    private fun onUpgradeIndicator() {
        upgradeConnector.bind(this) {
            upgradeService = it
            onUpgradeServiceReady()
        }
    }

    /**
     * With the local mode, the view model gets a null MQTT service and onReady(false) fires 100 ms
     * later on the main looper. Otherwise, unless msgThroughBySys is true, the MQTT service is
     * bound and onReady(true) fires on each connected status.
     */
    fun setMode(
        forceMode: Int? = null,
        onCloudDisconnected: () -> Unit = {},
        onReady: ((Boolean) -> Unit)?
    ) {
        // A forced mode overwrites deviceMode before the branch, so isLocalMode, isCloudDevice and
        // buildDeviceIntent see it afterwards.
        if (forceMode != null) {
            deviceMode = forceMode
        }
        if (!isLocalMode() && msgThroughBySys != true) {
            mqttConnector.bind(this) {
                onMqttConnected(onReady, onCloudDisconnected, it)
            }
        } else {
            viewModel.setMode(deviceMode, deviceId, msgThroughBySys, null)
            // The ready callback is posted rather than called inline, so it runs after the current
            // setup code returns.
            Handler(Looper.getMainLooper()).postDelayed({
                onReady?.invoke(false)
            }, 100L)
        }
    }

    /** The same as [setMode], under the name pages call it by. */
    fun connectDevice(forceMode: Int? = null, onCloudDisconnected: () -> Unit = {}, onReady: ((Boolean) -> Unit)?) =
        setMode(forceMode, onCloudDisconnected, onReady)

    /**
     * The bound service is shared with the upgrade service, if that is already bound. Status is
     * observed with this activity as owner, so observation stops when it is destroyed.
     */
    private fun onMqttConnected(onReady: ((Boolean) -> Unit)?, onCloudDisconnected: () -> Unit, service: MqttService.MqttImpl) {
        mqttService = service
        upgradeService?.mqttService = service
        mqttService!!.getConnectStatus().observe(this, Observer {
            onConnectStatusChanged(onReady, onCloudDisconnected, it)
        })
    }

    /**
     * Each emitted status is handled: true passes the service to the view model and reports ready,
     * while false or null runs the disconnect callback.
     */
    private fun onConnectStatusChanged(onReady: ((Boolean) -> Unit)?, onCloudDisconnected: () -> Unit, connected: Boolean?) {
        Logger2.debug("ConnectStatus is $connected in $this")
        // 不管连接还是断开都通知，便于各个页面可以针对mqtt状态进行判断处理数据
        if (connected == true) {
            viewModel.setMode(deviceMode, deviceId, msgThroughBySys, mqttService)
            onReady?.invoke(true)
        } else {
            onCloudDisconnected()
            if (App.isReady()) {
                AppUtils.isNetworkConnected(this)
            }
        }
    }

    private fun onCloudDisconnected() {
        onCloudConnected()
    }

    open fun onMqttReady() {}

    /**
     * A true flag subscribes to this device id; onMqttReady is called either way.
     */
    private fun onCloudReady(isReady: Boolean) {
        if (isReady == true) {
            mqttService?.subscribe(deviceId)
        }
        onMqttReady()
    }

    override fun getCurrentDeviceId(): String? {
        return deviceId
    }

    override fun isCloudDevice(): Boolean {
        return deviceMode == Constant.DeviceMode.DefaultMode.cloudMode()
    }

    /**
     * Every device-specific path in this class (initDeviceControl, onResume reconnect) is gated on
     * this.
     */
    override fun isDeviceControl(): Boolean {
        return !deviceId.isNullOrEmpty()
    }

    /**
     * Registering the view model as a lifecycle observer lets it follow this activity's lifecycle
     * events.
     */
    fun initViewModel() {
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel)
    }

    /**
     * Missing extras leave strings null, the bind type 0, the mode local and msgThroughBySys
     * false.
     */
    open fun loadDeviceInfo() {
        deviceVersion = intent.getStringExtra("device_version")
        deviceId = intent.getStringExtra("device_id")
        deviceCloudId = intent.getStringExtra("device_cloud_id")
        cloudBindType = intent.getIntExtra("device_cloud_bind_type", 0)
        deviceMac = intent.getStringExtra("device_mac")
        deviceName = intent.getStringExtra("device_name")
        deviceHost = intent.getStringExtra("device_host")
        workMode = intent.getStringExtra("device_workmode")
        deviceMode = intent.getIntExtra("device_mode", Constant.DeviceMode.DefaultMode.localMode())
        deviceModel = intent.getStringExtra("device_model")
        deviceRom = intent.getStringExtra("device_rom")
        deviceHardware = intent.getStringExtra("device_hardware")
        // The key is spelled as it stands and must match the one in buildDeviceIntent.
        msgThroughBySys = intent.getBooleanExtra("device_msg_though_by_sys", false)
    }

    fun isLocalMode(): Boolean {
        return deviceMode == Constant.DeviceMode.DefaultMode.localMode()
    }

    /**
     * True only for non-local mode with bind type 1; for example, cloud mode with a bind type of 0
     * gives false.
     */
    fun isBindType(): Boolean {
        return if (!isLocalMode() && cloudBindType == 1) true else false
    }

    /**
     * The provider is scoped to this activity, so repeated calls return the same instance.
     */
    fun obtainActivityViewModel(): PhoneBoundViewModel {
        return ViewModelProvider(this).get(PhoneBoundViewModel::class.java)
    }

    /**
     * Opens the system app details screen for this package.
     */
    fun openAppSettings() {
        val intent = Intent().apply {
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:$packageName")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    fun gotoWifiSetting() {
        val intent = Intent("android.settings.WIFI_SETTINGS")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    fun initTitleBar() {
        supportActionBar?.hide()
        if (titleBarHidden) {
            return
        }
        val stub = baseBinding.titleBarStub
        // The stub is inflated once. When it was already inflated, titleBarBinding keeps its
        // earlier value.
        if (!stub.isInflated) {
            stub.viewStub?.let {
                val v = it.inflate()
                titleBarBinding = BindingScope.bind<TitleBarBinding>(v)!!
            }
        }
        // The activity's manifest label resource wins; otherwise a non-empty window title is used,
        // and otherwise the layout's text stays.
        var action = packageManager.getActivityInfo(componentName, 0)
        if (action.labelRes > 0) {
            titleBarBinding.textTitle.text = getString(action.labelRes)
        } else {
            if (!title.isNullOrEmpty()) {
                titleBarBinding.textTitle.text = title
            }
        }
        val lp = titleBarBinding.textTitle.layoutParams as RelativeLayout.LayoutParams
        if (showBackIcon) {
            titleBarBinding.iconBack.visibility = View.VISIBLE
            titleBarBinding.iconBack.setOnClickListener { closeActivity() }
            bindPressedAlpha(titleBarBinding.iconBack)
        } else {
            // With no back icon, the title aligns to the start; INVISIBLE, unlike GONE, keeps the
            // icon's space for layoutBackIcon to use.
            lp.addRule(RelativeLayout.ALIGN_PARENT_START)
            titleBarBinding.iconBack.visibility = View.INVISIBLE
            layoutBackIcon(titleBarBinding.iconBack, titleBarBinding.partExtraTitle)
        }
        layoutTitleTips(titleBarBinding.textTitle, titleBarBinding.btnTips)
        getMenuItem()?.let {
            titleBarBinding.iconMenu.visibility = View.VISIBLE
            titleBarBinding.iconMenu.setImageResource(it.imageResId)
            titleBarBinding.iconMenu.tag = it.id
            titleBarBinding.iconMenu.setOnClickListener { view ->
                // 防止快速重复点击
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                onMenuItemClick(view.tag as Int)
                onMenuSelected(view)
            }
            bindPressedAlpha(titleBarBinding.iconMenu)
        } ?: run {
            titleBarBinding.iconMenu.visibility = View.INVISIBLE
        }
        // The status bar inset is applied to the title bar, which is why applyWindowInsets leaves
        // the top padding at 0.
        StatusBarUtils.applyTitleBarInset(this, titleBarBinding.root)

        getTitleBarBackground()?.let {
            titleBarBinding.root.background = it
        }
    }

    /**
     * Throws if the title bar was hidden, since titleBarBinding is then never set.
     */
    fun setTitle(title: String) {
        titleBarBinding.textTitle.text = title
    }

    /** The same as [setTitle], under the names pages call it by. */
    fun updateTitle(title: String) = setTitle(title)
    open fun setTitleText(title: String) = setTitle(title)
    fun setTitleBar(title: String) = setTitle(title)
    fun setToolbarTitle(title: String) = setTitle(title)
    fun setPageTitle(title: String) = setTitle(title)

    /**
     * Removing vertical centring lets the title move up to make room for the now visible subtitle.
     */
    fun setSubTitle(subTitle: String) {
        val lp = titleBarBinding.textTitle.layoutParams as RelativeLayout.LayoutParams
        lp.removeRule(RelativeLayout.CENTER_VERTICAL)
        titleBarBinding.textSubTitle.text = subTitle
        titleBarBinding.textSubTitle.visibility = View.VISIBLE
    }

    fun setMenuIconEnabled(enable: Boolean) {
        titleBarBinding.iconMenu.isEnabled = enable
    }

    /**
     * The only title bar accessor that checks initialisation, so it is usable on pages without a
     * title bar.
     */
    fun getMenuIconView(): AppCompatImageView? {
        if (::titleBarBinding.isInitialized) {
            return titleBarBinding.iconMenu
        } else {
            return null
        }
    }

    /** The same as [getMenuIconView], as the property pages read. */
    val menuIconView: AppCompatImageView?
        @JvmName("menuIconViewValue") get() = getMenuIconView()

    /**
     * Focusable, with a transparent background, shown under the anchor. The returned window is the
     * caller's to dismiss.
     */
    fun showPopupBelow(anchor: View, popupView: View): PopupWindow {
        val popupWindow = PopupWindow(this).apply {
            contentView = popupView
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            setBackgroundDrawable(ColorDrawable()) // 透明背景
            animationStyle = R.style.d
        }
        popupWindow.showAsDropDown(anchor)
        return popupWindow
    }

    /**
     * The dismiss lambda clears progressDialog, so a later call can show a fresh dialog; while one
     * is held, calls do nothing.
     */
    fun showProgressDialog(cancel: Boolean = true, tips: String? = null) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment(cancel, tips) {
                if (progressDialog != null) {
                    progressDialog = null
                }
            }
            progressDialog!!.show(supportFragmentManager, "common_progress")
        }
    }

    /** The progress dialog, shown for a request that is running; [message] is its tips text. */
    fun showLoading(cancel: Boolean = true, message: String? = null) = showProgressDialog(cancel, message)

    /**
     * Dismisses only an added fragment and ignores IllegalStateException; the reference is cleared
     * in every case.
     */
    fun dismissProgressDialog() {
        try {
            progressDialog?.let {
                if (it.isAdded) {
                    it.dismissAllowingStateLoss()
                }
            }
        } catch (e: IllegalStateException) {
        }
        progressDialog = null
    }

    /**
     * Writes every field that loadDeviceInfo reads, so the next page rebuilds the same device
     * state.
     */
    fun buildDeviceIntent(): Intent {
        val intent = Intent().apply {
            putExtra("device_version", deviceVersion)
            putExtra("device_id", deviceId)
            putExtra("device_cloud_id", deviceCloudId)
            putExtra("device_cloud_bind_type", cloudBindType)
            putExtra("device_mac", deviceMac)
            putExtra("device_name", deviceName)
            putExtra("device_host", deviceHost)
            putExtra("device_mode", deviceMode)
            putExtra("device_workmode", workMode)
            putExtra("device_model", deviceModel)
            putExtra("device_rom", deviceRom)
            putExtra("device_hardware", deviceHardware)
            putExtra("device_msg_though_by_sys", msgThroughBySys)
        }
        return intent
    }

    /**
     * Finishes without the exit animation that the overridden finish applies.
     */
    fun superFinish() {
        super.finish()
    }

    /**
     * A null finishSelf counts as false; when it is true, this page finishes before the new one
     * starts.
     */
    fun goTo(intent: Intent, finishSelf: Boolean? = false) {
        if (finishSelf == true) {
            finish()
        }
        startActivity(intent)
        overridePendingTransition(R.anim.b, R.anim.d)
    }

    /**
     * Builds an explicit intent with no extras; use the Intent overload to pass buildDeviceIntent.
     */
    fun goTo(clz: Class<*>, finishSelf: Boolean? = false) {
        if (finishSelf == true) {
            finish()
        }
        val intent = Intent(this, clz)
        startActivity(intent)
        overridePendingTransition(R.anim.b, R.anim.d);
    }

    /** The same as [goTo], under the names pages call it by. */
    fun launchActivity(intent: Intent, finishSelf: Boolean? = false) = goTo(intent, finishSelf)
    fun launchActivity(clz: Class<*>, finishSelf: Boolean? = false) = goTo(clz, finishSelf)
    fun openActivity(intent: Intent, finishSelf: Boolean? = false) = goTo(intent, finishSelf)
    fun openActivity(clz: Class<*>, finishSelf: Boolean? = false) = goTo(clz, finishSelf)
    fun startPage(intent: Intent, finishSelf: Boolean? = false) = goTo(intent, finishSelf)
    fun startPage(clz: Class<*>, finishSelf: Boolean? = false) = goTo(clz, finishSelf)
    fun launchIntent(intent: Intent, finishSelf: Boolean? = false) = goTo(intent, finishSelf)
    fun startIntent(intent: Intent, finishSelf: Boolean? = false) = goTo(intent, finishSelf)

    /** The same as [buildDeviceIntent]. */
    fun createIntent(): Intent = buildDeviceIntent()

}
