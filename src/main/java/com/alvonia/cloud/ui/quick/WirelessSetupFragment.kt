/*
 * Builds a wireless-setup step that shows the 2.4G field, the 5G field unless the bundle marks the
 * device single-band, and the 6G field when the bundle says it is supported. Default SSIDs are
 * derived from the view model's `selectedAp` and `secondAp`. Fill buttons copy the upstream SSIDs
 * unchanged. Only the fields of the visible bands are registered in `validators`, so hidden fields
 * never block `isDirtyCheckEnabled`. On entering the step, `onStepEnter` packs the names and the
 * upstream passwords into `viewModel.devInfo`.
 */
package com.alvonia.cloud.ui.quick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.cloud.FieldValidator
import app.cloud.MaxLengthInputFilter
import app.cloud.SsidTextWatcher
import app.cloud.WirelessSetupBinding
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.data.WirelessInfo
import com.alvonia.cloudapp.R

/**
 * 无线设置页面
 * 根据路由器频段能力动态显示 2.4G / 5G / 6G 输入框。
 */
class WirelessSetupFragment : BaseStepFragment<WirelessSetupBinding>() {

    private val validators = mutableSetOf<FieldValidator>()
    /**
     * True unless the bundle sets "is_single_wlan" to true. A null bundle keeps the default of
     * true.
     */
    private var multiBand: Boolean = true
    private var support6g: Boolean = false

    override fun createBinding(inflater: LayoutInflater) = WirelessSetupBinding.inflate(inflater)

    override fun initViews() {
        // 提示文字
        binding.tvTip.text = "${getString(R.string.wireless_ssid_tip)}\n${getString(R.string.wireless_ssid_tip_more)}"

        // 根据频段能力显示/隐藏
        if (!multiBand) {
            binding.layout5g.visibility = View.GONE
        }
        if (support6g) {
            binding.layout6g.visibility = View.VISIBLE
        }

        // 填充默认 SSID（从上游 AP 获取）
        val ap = viewModel.selectedAp
        val ap2 = viewModel.secondAp
        // 5G and 6G names come from `selectedAp`, while 2G prefers `secondAp`. For example,
        // selectedAp "Home" with secondAp "Lab" gives "Home-EXT6G", "Home-EXT5G" and "Lab-EXT2G".
        // With neither AP set, the fields keep their layout text.
        if (ap != null) {
            // 用上游 SSID + 后缀
            binding.inputSsid6.setText("${ap!!.ssid}-EXT6G")
            binding.inputSsid5.setText("${ap!!.ssid}-EXT5G")
            if (ap2 != null) {
                binding.inputSsid2.setText("${ap2!!.ssid}-EXT2G")
            } else {
                binding.inputSsid2.setText("${ap!!.ssid}-EXT2G")
            }
        } else if (ap2 != null) {
            binding.inputSsid6.setText("${ap2!!.ssid}-EXT6G")
            binding.inputSsid5.setText("${ap2!!.ssid}-EXT5G")
            binding.inputSsid2.setText("${ap2!!.ssid}-EXT2G")
        }

        // 填充按钮
        binding.btnFill2g.setOnClickListener { fillSsid2g() }
        binding.btnFill5g.setOnClickListener { fillSsid5g() }
        if (support6g) {
            binding.btnFill6g.setOnClickListener { fillSsid6g() }
        }

        // 设置 SSID 验证
        val ssid2gValidator = SsidTextWatcher(binding.inputSsid2).also {
            binding.inputSsid2.addTextChangedListener(it)
        }
        val ssid5gValidator = SsidTextWatcher(binding.inputSsid5).also {
            binding.inputSsid5.addTextChangedListener(it)
        }
        val ssid6gValidator = SsidTextWatcher(binding.inputSsid6).also {
            binding.inputSsid6.addTextChangedListener(it)
        }
        // Watchers are attached to all three fields, but only the bands that are shown take part
        // in validation.
        validators.add(ssid2gValidator)
        if (multiBand) validators.add(ssid5gValidator)
        if (support6g) validators.add(ssid6gValidator)

        // 设置 InputFilter 限制最大32字符
        binding.inputSsid6.filters = arrayOf(MaxLengthInputFilter(32))
        binding.inputSsid5.filters = arrayOf(MaxLengthInputFilter(32))
        binding.inputSsid2.filters = arrayOf(MaxLengthInputFilter(32))
    }

    /**
     * 2G prefers `secondAp` and falls back to `selectedAp`. The 5G and 6G fill methods below use
     * the reverse order.
     */
    private fun fillSsid2g() {
        val ap = viewModel.secondAp
        if (ap != null) binding.inputSsid2.setText(ap!!.ssid)
        else if (viewModel.selectedAp != null) binding.inputSsid2.setText(viewModel.selectedAp!!.ssid)
    }

    private fun fillSsid5g() {
        val ap = viewModel.selectedAp
        if (ap != null) binding.inputSsid5.setText(ap!!.ssid)
        else if (viewModel.secondAp != null) binding.inputSsid5.setText(viewModel.secondAp!!.ssid)
    }

    private fun fillSsid6g() {
        val ap = viewModel.selectedAp
        if (ap != null) binding.inputSsid6.setText(ap!!.ssid)
        else if (viewModel.secondAp != null) binding.inputSsid6.setText(viewModel.secondAp!!.ssid)
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // `mutableSetOf` keeps insertion order, so fields are checked as 2G, 5G, 6G, and focus
        // goes to the first invalid one.
        for (v in validators) {
            if (!v.isValid()) {
                v.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    override fun getTitleResId() = R.string.wireless_settings

    override fun onStepEnter() {
        val name2g = binding.inputSsid2.text.toString()
        val name5g = binding.inputSsid5.text.toString()
        val name6g = binding.inputSsid6.text.toString()

        // 将无线配置存入 ViewModel，密码沿用上游 AP 的密码
        val key5g = if (viewModel.selectedAp != null) viewModel.selectedAp!!.key ?: "" else null
        val key2g = if (viewModel.secondAp != null) viewModel.secondAp!!.key ?: "" else null
        val key = key5g ?: key2g
        viewModel.devInfo = (
            DevInfo(
                wlan00 = WirelessInfo(name2g, key2g ?: key),
                wlan10 = if (multiBand) WirelessInfo(name5g, key) else null,
                wlan20 = if (support6g) WirelessInfo(name6g, key) else null
            )
        )
    }

    companion object {
        fun newInstance(bundle: Bundle?): WirelessSetupFragment {
            return WirelessSetupFragment().apply {
                arguments = bundle

                // Only an explicit true makes the step single-band. A missing key or a null bundle
                // leaves `multiBand` true.
                multiBand = if (bundle?.getBoolean("is_single_wlan") == true) false else true
                support6g = bundle?.getBoolean("support_6g") ?: false
            }
        }
    }
}
