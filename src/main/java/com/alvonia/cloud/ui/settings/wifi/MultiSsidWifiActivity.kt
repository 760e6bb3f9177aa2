package com.alvonia.cloud.ui.settings.wifi

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.activity.viewModels

import app.cloud.ActivityMultiSsidWifiBinding
import app.cloud.BaseBindingFragment
import app.cloud.DensityHelper
import app.cloud.ItemIfaceTabBinding
import app.cloud.RouterSettingsViewModel
import app.cloud.SettingsSavedEvent
import app.cloud.ToastUtil

import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WirelessInfo
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.ui.main.SettingItem
import com.alvonia.cloud.ui.settings.DeviceSettingActivity
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloud.utils.WlanType
import com.alvonia.cloudapp.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity to configure multiple SSIDs with radio selection tabs.
 * Hosts one SSID list fragment per band and switches between them with radio tabs.
 */
class MultiSsidWifiActivity : BaseActivity<RouterSettingsViewModel, ActivityMultiSsidWifiBinding>(), OnActionListener {

    // Refresh flag for wireless events
    var mIsNeedRefresh = false

    // Parsed Wi-Fi configuration received from the device
    var wifiInfo: WifiConfig? = null
    
    // Flag for single WLAN device
    var isSingleWlan = false

    // Flag indicating whether WISP (Wireless ISP) is enabled on the device
    var isWispEnable = false

    // Map of tab types to fragment instances
    val mFragments: MutableMap<Int, BaseBindingFragment<*, *>> = LinkedHashMap()
    // Mapping of radio button view IDs to tab types
    val mRadioIfaceMap: MutableMap<Int, Int> = LinkedHashMap()
    // Currently selected tab type
    var mCurrentIface: Int? = null
    // First tab type added to the tab list
    var mFirstTabIface: Int? = null
    
    // List of wireless interface names for MLO
    val wirelessList = mutableListOf<String>()
    // Flag indicating whether the device has an MLO interface
    var enableMlo: Boolean = false

    // Comparator used to sort SSIDs based on their order in the multiSsid list
    val multiSsidComparator = Comparator<WirelessItem> { o1, o2 ->
        val index1 = viewModel.multiSsidConfig?.indexOf(o1.ifaceKey) ?: -1
        // A key missing from multiSsidConfig, or a null config, gives -1, so such items sort
        // before every listed key. With ["wlan00","wlan05"], an unlisted "wlan06" (-1) comes
        // before "wlan00" (0). The subtraction cannot overflow because indices are small.
        val index2 = viewModel.multiSsidConfig?.indexOf(o2.ifaceKey) ?: -1
        return@Comparator index1 - index2
    }

    /**
     * Without this, onWifiEvent would never receive SettingsSavedEvent.
     */
    init {
        // Enable EventBus for receiving events
        setEventBusEnabled(true)
    }

    override fun getTitleBarBackground(): Drawable? = getDefaultTitleBarBackground()

    /**
     * Reads the Wi-Fi configuration and device flags from the intent.
     */
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()

        // Extract parsed Wi-Fi config
        wifiInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the typed lookup is used. Older levels use the untyped call with
            // a nullable cast.
            intent.getSerializableExtra("wifi_config_info", WifiConfig::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra("wifi_config_info") as WifiConfig?
        }
        
        isSingleWlan = intent.getBooleanExtra("is_single_wlan", false)
        
        // Retrieve WISP enable state
        isWispEnable = intent.getBooleanExtra("device_wisp_enable", false)

        // Clean up intent extras
        if (wifiInfo != null) {
            // The extra is removed only after a successful read, so the config is not kept in the
            // intent afterwards.
            intent.removeExtra("wifi_config_info")
        }
    }

    /**
     * Provides the RouterSettingsViewModel of this activity.
     */
    override fun createViewModel(): RouterSettingsViewModel {
        val model: RouterSettingsViewModel by viewModels()
        return model
    }

    /**
     * Inflates the layout for MultiSsidWifiActivity.
     */
    override fun createBinding(): ActivityMultiSsidWifiBinding {
        return ActivityMultiSsidWifiBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the activity after data loading.
     */
    override fun initDeviceControl() {
        super.initDeviceControl()
        setTitle("Wi-Fi ${getString(R.string.ssid_settings)}")

        // Populate iface configuration
        wifiInfo?.let { config ->
            populateWifiLists(config)
            // Tabs are built only from the config passed in the intent. If that config is null, no
            // tabs appear. The observer below refreshes only the lists.
            showIfaceTabs(config)
        }

        // Observe wireless config updates
        viewModel.wirelessConfig.observe(this) { wifiConfig ->
            // Rebuild the Wi-Fi config from the latest wireless config
            val wlan00 = wifiConfig!!.wlan00
            val wlan10 = wifiConfig.wlan10
            val wlan20 = wifiConfig.wlan20?.copy()
            val radio0 = wifiConfig.radio0
            val radio1 = wifiConfig.radio1
            val radio2 = wifiConfig.radio2?.copy()
            val wlan01 = wifiConfig.wlan02
            val wlan11 = wifiConfig.wlan12
            val wlan21 = wifiConfig.wlan22?.copy()
            val listMLO = wifiConfig.mld0
            val massive: Map<String, WirelessItem?> = mapOf(
                "wlan00" to wifiConfig.wlan00,
                "wlan05" to wifiConfig.wlan05,
                "wlan06" to wifiConfig.wlan06,
                "wlan07" to wifiConfig.wlan07,
                "wlan10" to wifiConfig.wlan10,
                "wlan15" to wifiConfig.wlan15,
                "wlan16" to wifiConfig.wlan16,
                "wlan17" to wifiConfig.wlan17,
                "wlan20" to wifiConfig.wlan20,
                "wlan25" to wifiConfig.wlan25,
                "wlan26" to wifiConfig.wlan26,
                "wlan27" to wifiConfig.wlan27,
                "mld0" to wifiConfig.mld0,
                "mld3" to wifiConfig.mld3,
                "mld4" to wifiConfig.mld4,
                "mld5" to wifiConfig.mld5,
                "mld6" to wifiConfig.mld6,
                "mld7" to wifiConfig.mld7,
            )

            // The constructor arguments are positional, and the seventh is always null here.
            val newWifiConfig = WifiConfig(
                wlan00, wlan10, wlan20, radio0, radio1, radio2, null,
                wlan01, wlan11, wlan21, listMLO, massive,
            )

            // This is assigned before the lists are rebuilt, so onAdd, advancedSetting and
            // putConfigExtras read the latest radios and wlanMap.
            this.wifiInfo = newWifiConfig
            // Populate iface configuration
            populateWifiLists(newWifiConfig)
        }
    }

    /**
     * Initialize the tab and fragment for the given iface.
     */
    fun addIfaceTab(iface: WirelessItem, type: Int) : BaseBindingFragment<*, *> {
        // Create fragment with arguments
        val fragment = createIfaceFragment(type)
        mFragments[type] = fragment

        // Spacing between tabs; the first tab becomes the initially selected one
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Must run before createTabButton, which is what fills mRadioIfaceMap. Only the first
            // call sees an empty map, so the first tab has no margin and becomes mFirstTabIface.
            if (mRadioIfaceMap.isNotEmpty()) marginStart = DensityHelper.dpToPx(this@MultiSsidWifiActivity, 12)
            else mFirstTabIface = type
        }

        // Create tab button
        val text = if (type == WifiAdvancedBaseFragment.modeOne) {
            "MLO"
        } else {
            iface.i18name + "Hz"
        }
        // Add tab button to RadioGroup
        binding.ifaceTabs.addView(createTabButton(text, type, type == mFirstTabIface), params)

        return fragment
    }

    /**
     * Initializes iface tabs and associates fragments with iface ranges.
     */
    fun showIfaceTabs(wifiInfo: WifiConfig) {
        // Begin a transaction to add the tab fragments
        val transaction = supportFragmentManager.beginTransaction()

        // Add tabs and fragments based on parsed Wi-Fi info
        if (wifiInfo.wlan00 != null) {
            // The order of wirelessList gives the space-joined MLO member list, for example "wlan0
            // wlan1 wlan2" when all three bands exist. The MLO tab adds nothing to it. A second
            // call would append the names again.
            wirelessList.add("wlan0")
            transaction.add(R.id.fragment_container, addIfaceTab(wifiInfo.wlan00!!, WifiAdvancedBaseFragment.modeSecond))
        }

        if (wifiInfo.wlan10 != null) {
            wirelessList.add("wlan1")
            transaction.add(R.id.fragment_container, addIfaceTab(wifiInfo.wlan10!!, WifiAdvancedBaseFragment.modeFive))
        }

        if (wifiInfo.wlan20 != null) {
            wirelessList.add("wlan2")
            transaction.add(R.id.fragment_container, addIfaceTab(wifiInfo.wlan20!!, WifiAdvancedBaseFragment.modeSix))
        }

        // enableMlo is what makes putConfigExtras send "wifi_all_iface".
        if (wifiInfo.mlo != null) {
            enableMlo = true
            transaction.add(R.id.fragment_container, addIfaceTab(wifiInfo.mlo!!, WifiAdvancedBaseFragment.modeOne))
        }

        // The add transaction is committed before selectIfaceTab begins its own. Commits run in
        // order, so show and hide apply to fragments that are already added.
        transaction.commit()

        // Listen for tab selection changes
        binding.ifaceTabs.setOnCheckedChangeListener { _, checkedId ->
            mRadioIfaceMap[checkedId]?.let { selectIfaceTab(it) }
        }

        // Initialize tab selection to the first available iface
        mFirstTabIface?.let { selectIfaceTab(it) }
    }

    /**
     * Create the tab view.
     */
    fun createTabButton(text: String, iface: Int, isChecked: Boolean): View {
        // Create styled tab button using ItemIfaceTabBinding
        val tabBinding = ItemIfaceTabBinding.inflate(layoutInflater)
        tabBinding.tabButton.text = text
        // The tab is checked before the RadioGroup listener exists, so this does not call
        // selectIfaceTab. showIfaceTabs selects the first tab itself.
        tabBinding.tabButton.isChecked = isChecked
        // The generated unique id is the key that lets checkedId be mapped back to the tab type.
        tabBinding.tabButton.id = View.generateViewId()
        mRadioIfaceMap[tabBinding.tabButton.id] = iface
        return tabBinding.root
    }

    /**
     * Factory method to instantiate a fragment for the given iface type.
     */
    fun createIfaceFragment(type: Int): BaseBindingFragment<*, *> {
        // The fragment learns its band from the type stored under fragmentTypeKey.
        return MultiSsidWifiSettingFragment.newInstance(Bundle().apply {
            putInt(WifiAdvancedBaseFragment.typeKey, type)
        })
    }

    /**
     * Select an iface tab; shows the associated fragment and hides the others.
     */
    fun selectIfaceTab(iface: Int?) {
        // mCurrentIface starts as null, so a null argument before any selection does nothing. A
        // null argument after a selection hides every fragment.
        if (iface == mCurrentIface) return
        mCurrentIface = iface

        // Update fragment visibility: show the selected, hide others
        val transaction = supportFragmentManager.beginTransaction()
        mFragments.forEach { (fragmentIface, fragment) ->
            if (iface != null && fragmentIface == iface) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }
        transaction.commit()
    }

    /**
     * Reloads the multiSsid info.
     */
    override fun onMqttReady() {
        super.onMqttReady()
        viewModel.loadMultiSsidInfo()
    }

    /**
     * Navigates to SsidSettingActivity to add a new SSID for the specified iface.
     */
    override fun onAdd(iface: Int) {
        val intent = buildDeviceIntent().apply {
            setClass(this@MultiSsidWifiActivity, SsidSettingActivity::class.java)
        }
        
        // This compares against the mode_* constants, not the type_* constants used for tabs. An
        // unmatched value leaves wirelessItem null, and that null is still put into the intent.
        val wirelessItem = if (iface == WifiAdvancedBaseFragment.modeZero) {
            // The band's first slot supplies the default SSID. ifaceKey is the band name "wlan0",
            // not a slot key.
            val ssid = wifiInfo?.wlanMap?.get("wlan00")?.def_ssid

            val is2_4G = WlanType.WLAN2G.code
            val encryptionDef = Constant.Encryption.defaultEncryption(is2_4G, wifiInfo?.radio0)

            WirelessItem(
                def_ssid = ssid,
                encryption = encryptionDef,
                ifaceKey = "wlan0",
            )
        } else if (iface == WifiAdvancedBaseFragment.modeDefault) {
            val ssid = wifiInfo?.wlanMap?.get("wlan10")?.def_ssid

            val is5_1G = WlanType.WLAN5G.code
            val encryptionDef = Constant.Encryption.defaultEncryption(is5_1G, wifiInfo?.radio1)

            WirelessItem(
                def_ssid = ssid,
                encryption = encryptionDef,
                ifaceKey = "wlan1",
            )
        } else if (iface == WifiAdvancedBaseFragment.modeTwo) {
            val ssid = wifiInfo?.wlanMap?.get("wlan20")?.def_ssid

            val is6G = WlanType.WLAN6G.code
            val encryptionDef = Constant.Encryption.defaultEncryption(is6G, wifiInfo?.radio2)

            WirelessItem(
                def_ssid = ssid,
                encryption = encryptionDef,
                ifaceKey = "wlan2",
            )
        } else if (iface == WifiAdvancedBaseFragment.modeFiveAlt) {
            val info = wifiInfo?.wlanMap?.get("mld0")
            // If the MLO entry has no def_ssid, its current ssid is used instead.
            val ssid = info?.def_ssid ?: info?.ssid

            val wlanList = wirelessList.joinToString(" ") { it }
            val inMLO = WlanType.WLANMLO.code
            // MLO has no single radio, so no radio config is passed.
            val encryptionDef = Constant.Encryption.defaultEncryption(inMLO, null)

            WirelessItem(
                def_ssid = ssid,
                encryption = encryptionDef,
                mld = wlanList,
                ifaceKey = "mld",
            )
        } else {
            null
        }

        intent.putExtra("wifi_wireless_item", wirelessItem)

        putConfigExtras(intent, iface)

        // Launches SsidSettingActivity
        launchActivity(intent)
    }

    /**
     * Handles SSID edit click and forwards to SsidSettingActivity for configuration.
     */
    override fun onEdit(item: WirelessItem, iface: Int) {
        // Builds an intent to open SsidSettingActivity with the selected SSID details
        val intent = buildDeviceIntent().apply {
            setClass(this@MultiSsidWifiActivity, SsidSettingActivity::class.java)
            // Attaches the full WirelessItem to intent to initialize SsidSettingActivity with its data
            putExtra("wifi_wireless_item", item)
        }

        putConfigExtras(intent, iface)

        launchActivity(intent)
    }

    /**
     * Handles navigation to the advanced settings page for a given iface.
     */
    override fun advancedSetting(iface: Int) {
        val intent = createAdvancedIntent()
        intent.putExtra(WifiAdvancedBaseFragment.ifaceKey, iface)
        // Attach the radio config or MLO iface of the selected band
        when {
            iface == WifiAdvancedBaseFragment.modeZero -> intent.putExtra(
                WifiAdvancedBaseFragment.radioItemKey, wifiInfo?.radio0
            )

            iface == WifiAdvancedBaseFragment.modeDefault -> intent.putExtra(
                WifiAdvancedBaseFragment.radioItemKey, wifiInfo?.radio1
            )

            iface == WifiAdvancedBaseFragment.modeTwo -> intent.putExtra(
                WifiAdvancedBaseFragment.radioItemKey, wifiInfo?.radio2
            )

            iface == WifiAdvancedBaseFragment.modeFiveAlt -> {
                // Retrieve the MLO SSID list from the view model
                val mList = viewModel.upgradeStatus.value
                // Only the iface of the first sorted MLO entry is sent.
                intent.putExtra(WifiAdvancedBaseFragment.mloIfaceKey, mList?.firstOrNull()?.iface)
            }
        }
        intent.putExtra(WifiAdvancedBaseFragment.wirelessItemKey, WirelessItem())
        launchActivity(intent)
    }

    /**
     * Creates an Intent for launching MultiSsidWifiAdvancedActivity with the necessary device and Wi-Fi state information.
     */
    private fun createAdvancedIntent(): Intent {
        // Builds the base intent for MultiSsidWifiAdvancedActivity
        val intent = buildDeviceIntent().apply {
            setClass(this@MultiSsidWifiActivity, MultiSsidWifiAdvancedActivity::class.java)
            // Attaches WISP enable state
            putExtra("device_wisp_enable", isWispEnable)
        }
        return intent
    }

    /**
     * Puts necessary configuration extras into the intent based on iface type.
     */
    fun putConfigExtras(intent: Intent, iface: Int) {
        // For MLO, the config carries only the three radios and every SSID field is null. Other
        // ifaces get no "wifi_config_info".
        if (iface == WifiAdvancedBaseFragment.modeFiveAlt) {
            val m = WifiConfig(
                null,
                null,
                null,
                wifiInfo?.radio0,
                wifiInfo?.radio1,
                wifiInfo?.radio2,
                null,
                null,
                null,
                null,
                null,
                null,
            )
            intent.putExtra("wifi_config_info", m)
        }
        
        if (enableMlo) {
            val wlanList = wirelessList.joinToString(" ") { it }
            intent.putExtra("wifi_all_iface", wlanList)
        }
    }

    /**
     * Handles the event sent when wireless settings are updated and triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiEvent(event: SettingsSavedEvent) {
        // Marks the UI for refresh when wireless event received
        mIsNeedRefresh  = true
    }

    override fun onResume() {
        super.onResume()
        // If refresh requested, reloads SSIDs and resets the flag
        if (mIsNeedRefresh) {
            // The reload is deferred until this screen is visible again. Any number of save events
            // leads to a single reload, and the flag is cleared afterwards.
            viewModel.loadMultiSsidInfo()
            mIsNeedRefresh = false
        }
    }

    /**
     * Displays the QR code for the selected Wireless Item.
     */
    override fun showQRCode(item: WirelessItem) {
        openDeviceSettings(item)
    }

    /**
     * Opens DeviceSettingActivity to show QR code and setting for the selected SSID.
     */
    fun openDeviceSettings(item: WirelessItem) {
        // Only disabled == 1 blocks the page. Null and other values go on to open it.
        if (item.disabled != null && item.disabled == 1) {
            // Shows toast if Wi-Fi is disabled
            val tips = getString(R.string.ssid_disabled_tip)
            ToastUtil.showToastByLength(this@MultiSsidWifiActivity, tips)
            return
        }

        // Creates new intent targeting DeviceSettingActivity
        val intent = buildDeviceIntent().apply {
            setClass(this@MultiSsidWifiActivity, DeviceSettingActivity::class.java)
            // The SSID is placed in the wlan00 slot whatever band it belongs to.
            val devInfo = DevInfo().apply {
                // Constructs new WirelessInfo with SSID and security data
                wlan00 = WirelessInfo(item.ssid, item.key, null, item.getEncryptionReal(), item.hidden.toString(), item.i18name)
            }
            putExtra("wifi_info", devInfo)
            // Smart connect flag for DeviceSettingActivity
            putExtra("wifi_smart_connect", true)
            // Specifies the configuration item type as Wi-Fi Password
            putExtra("setting_type", SettingItem("Wi-Fi ${getString(R.string.password)}", "wifi_password"))
        }

        // Launches DeviceSettingActivity for details about SSID and security
        launchActivity(intent)

        // Disables the transition animation for this activity
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    /**
     * Splits the Wi-Fi config into per-band and MLO SSID lists and publishes them to the view model.
     */
    fun populateWifiLists(wifi: WifiConfig) {
        // The key match is a substring test, so "wlan0" picks up wlan00, wlan05, wlan06 and
        // wlan07. Items marked deleted "1" are dropped, and so are items with a non-empty mld,
        // because those belong to the MLO list. ifaceKey is written onto the item itself. The list
        // is null when wlanMap is null.
        viewModel.loadingState.value = wifi.wlanMap?.filter { entry ->
            entry.key.contains("wlan0") && entry.value != null && entry.value?.deleted != "1" && (entry.value?.mld.isNullOrEmpty())
        }?.mapValues { entry ->
            entry.value!!.apply { ifaceKey = entry.key }
        }?.values?.toList()?.sortedWith(multiSsidComparator)

        // Holds the 5 GHz list under the same rules, with keys containing "wlan1".
        viewModel.firmwareInfo.value = wifi.wlanMap?.filter { entry ->
            entry.key.contains("wlan1") && entry.value != null && entry.value?.deleted != "1" && (entry.value?.mld.isNullOrEmpty())
        }?.mapValues { entry ->
            entry.value!!.apply { ifaceKey = entry.key }
        }?.values?.toList()?.sortedWith(multiSsidComparator)

        // Holds the 6 GHz list under the same rules, with keys containing "wlan2".
        viewModel.resetStatus.value = wifi.wlanMap?.filter { entry ->
            entry.key.contains("wlan2") && entry.value != null && entry.value?.deleted != "1" && (entry.value?.mld.isNullOrEmpty())
        }?.mapValues { entry ->
            entry.value!!.apply { ifaceKey = entry.key }
        }?.values?.toList()?.sortedWith(multiSsidComparator)

        // Holds the MLO list. Every non-deleted "mld*" entry is kept, whatever its mld field
        // holds. advancedSetting reads the first entry of this list.
        viewModel.upgradeStatus.value = wifi.wlanMap?.filter { entry ->
            entry.key.contains("mld") && entry.value != null && entry.value?.deleted != "1"
        }?.mapValues { entry ->
            entry.value!!.apply { ifaceKey = entry.key }
        }?.values?.toList()?.sortedWith(multiSsidComparator)
    }
}
