/*
 * Shows a client's name and, when supported, its device type and brand, and lets the user change
 * each through a chooser screen opened for a result. loadDeviceInfo copies the MAC, name and type
 * and brand ids from the launching intent into fields, initViews fills the rows from those fields,
 * and the three result launchers overwrite a field and its row when a chooser returns RESULT_OK.
 * Every outgoing intent carries the current MAC and ids, so a chooser sees the latest picks.
 */
package com.alvonia.cloud.ui.client

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import app.cloud.Analytics
import app.cloud.ClientInfoBinding
import app.cloud.DensityHelper
import app.cloud.ClientViewModel
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

class ClientInfoActivity : BaseActivity<ClientViewModel, ClientInfoBinding>() {

    /**
     * Current selections; null means nothing is known yet, and the rows then show default strings.
     */
    private var macAddress: String? = null
    private var clientName: String? = null
    private var deviceType: DeviceTypeItem? = null
    private var deviceBrand: DeviceTypeItem? = null

    override fun createViewModel(): ClientViewModel = ViewModelProvider(this).get(ClientViewModel::class.java)

    override fun createBinding(): ClientInfoBinding = ClientInfoBinding.inflate(layoutInflater)

    /**
     * Registered as property initializers because the Activity Result API requires registration
     * before the activity is started. A result that is not OK, or lacks data or the extra, leaves
     * the current type unchanged.
     */
    private val deviceTypeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (Activity.RESULT_OK == result.resultCode) {
                // The typed getSerializableExtra overload exists from Android 13; older versions
                // need the untyped call and a nullable cast.
                val resDeviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getSerializableExtra("client_device_type", DeviceTypeItem::class.java)
                } else {
                    result.data?.getSerializableExtra("client_device_type") as DeviceTypeItem?
                }
                if (resDeviceType != null) {
                    deviceType = resDeviceType
                    // Only touch the views once the binding exists.
                    if (isBindingInitialized()) {
                        binding.typeItem.setValue(deviceType?.name)
                    }
                }
            }
        }

    private val deviceBrandLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (Activity.RESULT_OK == result.resultCode) {
                val resDeviceBrand = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getSerializableExtra("client_device_brand", DeviceTypeItem::class.java)
                } else {
                    result.data?.getSerializableExtra("client_device_brand") as DeviceTypeItem?
                }
                if (resDeviceBrand != null) {
                    deviceBrand = resDeviceBrand
                    // The display name comes either straight from getDeviceName or from the string
                    // resource whose id getDeviceNameResId returns, chosen by whether the package
                    // name contains the given string.
                    val displayName = if (packageName.contains("cn.cudy.cloudapp")) {
                        DeviceCatalog.helper.getDeviceName(this@ClientInfoActivity, deviceBrand?.id)
                    } else {
                        this@ClientInfoActivity.getString(DeviceCatalog.helper.getDeviceNameResId(this@ClientInfoActivity, deviceBrand?.id))
                    }
                    if (isBindingInitialized()) {
                        binding.brandItem.setValue(displayName)
                    }
                }
            }
        }

    private val clientNameLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (Activity.RESULT_OK == result.resultCode) {
                val resClientName = result.data?.getStringExtra("client_name")
                // A null or empty name is ignored and the current one kept.
                if (!resClientName.isNullOrEmpty()) {
                    clientName = resClientName
                    if (isBindingInitialized()) {
                        binding.nameItem.setValue(resClientName)
                    }
                }
            }
        }

    /**
     * initViews reads the fields set here, so it has to run after this method. A missing or empty
     * type or brand leaves its field null; otherwise the raw id is wrapped in a DeviceTypeItem
     * with a name looked up through DeviceCatalog.helper.
     */
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        macAddress = intent.getStringExtra("client_mac")
        clientName = intent.getStringExtra("client_name")
        val type = intent.getStringExtra("client_device_type")
        val brand = intent.getStringExtra("client_device_brand")

        if (!type.isNullOrEmpty()) {
            val name = this@ClientInfoActivity.getString(DeviceCatalog.helper.getDeviceTypeNameResId(this@ClientInfoActivity, type))
            deviceType = DeviceTypeItem("1", name, type)
        }
        if (!brand.isNullOrEmpty()) {
            val name = if (packageName.contains("cn.cudy.cloudapp"))
                DeviceCatalog.helper.getDeviceName(this@ClientInfoActivity, brand)
            else
                this@ClientInfoActivity.getString(DeviceCatalog.helper.getDeviceNameResId(this@ClientInfoActivity, brand))
            deviceBrand = DeviceTypeItem("1", name, brand)
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        initViews()
    }

    private fun initViews() {
        // The extra defaults to false, so a launch without it hides the type and brand section;
        // their click listeners below are attached regardless.
        if (!intent.getBooleanExtra("support_get_devinfo", false)) {
            with(binding) { deviceInfoLayout.visibility = View.GONE }
        } else {
            with(binding) {
                typeItem.setValue(
                    if (deviceType?.name == null) getString(R.string.default_device_type) else deviceType?.name
                )
                brandItem.setValue(if (deviceBrand?.name == null) getString(R.string.default_device_brand) else deviceBrand?.name)
            }
        }
        with(binding) {
            // The label width is unknown before layout, so the name first gets a fixed 200dp cap
            // on a single line with an end ellipsis, and the real cap is set 100 ms later.
            nameItem.valueText.maxWidth = DensityHelper.dp2px(this@ClientInfoActivity, 200)
            nameItem.valueText.maxLines = 1
            nameItem.valueText.ellipsize = TextUtils.TruncateAt.END
            nameItem.setValue(if (clientName == null) getString(R.string.default_client_name) else clientName)
            nameItem.valueText.postDelayed({ updateNameMaxWidth() }, 100)
            // Each row opens its chooser with the current MAC and ids; the name row also passes
            // the current name for ClientNameActivity to prefill.
            typeItem.root.setOnClickListener {
                Analytics.logEvent("clients_device_type")
                val intent = buildDeviceIntent().apply {
                    putExtra("client_mac", macAddress)
                    putExtra("client_device_type", deviceType?.id)
                    putExtra("client_device_brand", deviceBrand?.id)
                    setClass(this@ClientInfoActivity, DeviceTypeSelectActivity::class.java)
                }
                deviceTypeLauncher.launch(intent)
                // Applies the enter and exit animations to the transition that launch just
                // started.
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
            }

            brandItem.root.setOnClickListener {
                Analytics.logEvent("clients_device_brand")
                val intent = buildDeviceIntent().apply {
                    putExtra("client_mac", macAddress)
                    putExtra("client_device_type", deviceType?.id)
                    putExtra("client_device_brand", deviceBrand?.id)
                    setClass(this@ClientInfoActivity, DeviceBrandSelectActivity::class.java)
                }
                deviceBrandLauncher.launch(intent)
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
            }

            nameItem.root.setOnClickListener {
                val intent = buildDeviceIntent().apply {
                    putExtra("client_mac", macAddress)
                    putExtra("client_name", clientName)
                    putExtra("client_device_type", deviceType?.id)
                    putExtra("client_device_brand", deviceBrand?.id)
                    setClass(this@ClientInfoActivity, ClientNameActivity::class.java)
                }
                clientNameLauncher.launch(intent)
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
            }
        }
    }

    /**
     * Lets the name use the screen width minus its label and a 90dp margin; for example a 1080 px
     * screen, a 300 px label and a margin converting to 270 px give a 510 px cap. Run before
     * layout, the label width would read as 0.
     */
    private fun updateNameMaxWidth() {
        val leadingWidth = binding.nameItem.labelText.width
        val screenWidth = DensityHelper.getScreenWidth(this@ClientInfoActivity)
        val maxWidth = screenWidth - leadingWidth - DensityHelper.dp2px(this@ClientInfoActivity, 90)
        binding.nameItem.valueText.maxWidth = maxWidth
    }
}
