/*
 * A settings screen with two pages, a VLAN page and a per-port page, switched by a radio group and
 * shown as two fragments in one container. The done menu icon is visible only on the port page,
 * and it is enabled either by the port fragment's callback or through setDirty. Pressing it reads
 * the port page through readCurrentValue, sends the value as SET_VLAN_PORT, then shows a toast and
 * applies the saved config back to the port fragment. portLayout is read from the intent in
 * loadDeviceInfo and must be set before initFragments runs, because it is handed to the port
 * fragment there.
 */
package com.alvonia.cloud.ui.switches

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import app.cloud.RadioSwipeBinding
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.switches.VlanPortConfig
import com.alvonia.cloud.network.SwitchError
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloud.utils.getListExtra
import com.alvonia.cloud.utils.putListExtra
import com.alvonia.cloudapp.R
import java.io.Serializable

class VlanSettingActivity : BaseFormActivity<SwitchViewModel, RadioSwipeBinding>() {

    private lateinit var fragmentVlan: VlanSettingFragment
    private val pageVlan = 1
    private val pagePort = 2
    /**
     * Holds pageVlan or pagePort; readCurrentValue and shouldSaveOnExit branch on it to decide
     * what is read or saved.
     */
    private var currentPage = 1
    /**
     * Comes from the intent's "port_layout" extra; it is given to the port fragment and forwarded
     * again in navigateTo.
     */
    private var portLayout: List<String>? = null
    private lateinit var fragmentPort: VlanPortSettingFragment
    private fun setDoneBtnEnable(enable: Boolean) {
        getMenuIconView()?.isEnabled = enable
    }

    private fun initFragments() {
        fragmentVlan = VlanSettingFragment()
        // The callback lets the port fragment enable or disable the done icon as its values
        // change.
        fragmentPort = VlanPortSettingFragment.Factory.newInstance(
            portLayout
        ) { setDoneBtnEnable(it) }
        val transaction =
            supportFragmentManager.beginTransaction()
        transaction.add(R.id.j3, fragmentPort)
        // Both fragments stay attached to the same container, and setCurrentPage only shows or
        // hides them. fragmentPort starts hidden, matching currentPage's start value of pageVlan.
        transaction.add(R.id.j3, fragmentVlan)
        transaction.hide(fragmentPort)
        transaction.commit()

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onPageRadioChanged(group, checkedId)
        }
    }

    /** VLAN toggle 페이지 vs per-port 페이지 라디오 토글. VLAN 비활성 시 port 페이지 잠금. */
    private fun onPageRadioChanged(group: RadioGroup, checkedId: Int) {
        // The icon is hidden on the VLAN page because readCurrentValue returns null there, so a
        // save would send nothing.
        if (checkedId == R.id.t1) {
            setCurrentPage(pageVlan); getMenuIconView()?.visibility = View.GONE
        } else if (viewModel.isVlanEnabled()) {
            setCurrentPage(pagePort); getMenuIconView()?.visibility = View.VISIBLE
        } else {
            // VLAN is disabled, so the check is forced back to the VLAN button (t1); currentPage
            // is not changed and the port page stays hidden.
            binding.buttonOne.isChecked = true
        }
    }

    override fun createViewModel() = viewModels<SwitchViewModel>().value

    override fun createBinding() = RadioSwipeBinding.inflate(layoutInflater)
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        portLayout = intent.getListExtra("port_layout")
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem? {
        return BaseActivity.AppMenuItem(2, R.drawable.d)
    }

    override fun onMenuSelected(view: View) {
        runAfterSave { saveVlanPort() }
    }

    /** 포트 페이지의 현재 값을 SET_VLAN_PORT 요청으로 전송. */
    private fun saveVlanPort() {
        // Returns without a request when not on the port page or when the port fragment has no
        // binding yet.
        val vo = readCurrentValue() ?: return
        viewModel.sendRequest(SwitchMethod.SET_VLAN_PORT, vo,
            success = { onVlanPortSaved(vo) },
            failed = { code, msg -> showSaveError(code, msg) })
    }

    private fun onVlanPortSaved(vo: Any) {
        val msg = getString(R.string.pa)
        ToastUtil.showToastByLength(this, msg)
        // vo is the object that was just sent, so the port fragment is updated to exactly the
        // saved values.
        fragmentPort.applyConfigToPorts(vo as VlanPortConfig)
    }

    private fun showSaveError(code: Int?, msg: String?) {
        val msgCode = SwitchError.VLAN_NOT_EXIST.code
        // For example, a VLAN_NOT_EXIST code shows R.string.Re, another code with a non-empty msg
        // shows msg, and a null or empty msg falls back to R.string.e4.
        val prompted = if (code != null && code == msgCode) {
            getString(R.string.Re)
        } else if (msg?.isNotEmpty() == true) {
            msg
        } else {
            getString(R.string.e4)
        }
        ToastUtil.showToastByLength(applicationContext, prompted)
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Port states are requested only once MQTT is ready; navigateTo later reads them from the
        // view model.
        viewModel.fetchPortStates()
    }

    fun setCurrentPage(position: Int) {
        currentPage = position
        // Any value other than pageVlan shows the port page.
        if (currentPage == pageVlan) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.show(fragmentVlan)
                .hide(fragmentPort).commit()
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragmentPort)
            .hide(fragmentVlan).commit()
    }

    override fun shouldConfirmExit(): Boolean = false

    /**
     * A null result means there is nothing to save.
     */
    override fun readCurrentValue(): Any? = when (currentPage) {
        pagePort -> {
            if (fragmentPort.hasBinding()) {
                fragmentPort.computeInitialValue()
            } else null
        }
        else -> null
    }

    /**
     * Off the port page, or before the port fragment has a binding, this returns true; on the port
     * page it defers to the fragment's dirty check flag.
     */
    override fun shouldSaveOnExit(): Boolean = when (currentPage) {
        pagePort -> if (fragmentPort.hasBinding()) {
            fragmentPort.isDirtyCheckEnabled()
        } else true
        else -> true
    }

    override fun setDirty(isDirty: Boolean) {
        getMenuIconView()?.isEnabled = isDirty
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // The icon starts disabled and hidden to match the VLAN page that is shown first.
        setDirty(false)
        getMenuIconView()?.visibility = View.GONE
        initFragments()
        binding.refreshLayout.setEnabled(false)
    }

    fun navigateTo(clz: Class<*>, params: Map<String, Any>? = null, fromBottom: Boolean = false) {
        val intent = buildDeviceIntent()
        intent.setClass(this, clz)
        // 현재 포트 상태와 포트 레이아웃, 추가 파라미터를 다음 화면으로 전달
        var portInfo = viewModel.getPortStateLiveData().value?.copy()
        portInfo?.layout = portLayout
        intent.putExtra("port_info", portInfo)
        intent.putListExtra("port_layout", portLayout)
        // Only Serializable or String values are added; any other value in params is dropped.
        params?.forEach { (key, value) ->
            if (value is Serializable) intent.putExtra(key, value)
            else if (value is String) intent.putExtra(key, value)
        }
        launchActivity(intent)
        // With fromBottom the transition animation is turned off.
        if (fromBottom) {
            overridePendingTransition(0, 0)
        }
    }
}
