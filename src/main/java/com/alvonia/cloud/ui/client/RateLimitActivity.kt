/*
 * Edits the download and upload rate limit of one client, identified by the MAC from the intent. A
 * toggle shows or hides the two rate fields, and each field has a RangeTextWatcher bounded to 0.01
 * and 1000 plus a plain watcher that re-runs updateConfirmButton. The limit from the intent fills
 * the form at start. A fresh one is fetched once MQTT is ready and fills it again, but it no
 * longer changes the toggle after the user has flipped it. Confirming validates both fields while
 * the toggle is on, then sends buildRateLimit, which is null when the toggle is off, posts
 * RateLimitChangedEvent and finishes.
 */
package com.alvonia.cloud.ui.client

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cloud.AppUtils
import app.cloud.RateLimitChangedEvent
import app.cloud.ClientViewModel
import app.cloud.FieldValidator
import app.cloud.FormDialogBinding
import app.cloud.RangeTextWatcher
import app.cloud.RateInputFilter
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.ClientRateLimit
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class RateLimitActivity : BaseActivity<ClientViewModel, FormDialogBinding>() {

    private var clientMac: String?= null
    /**
     * Limit last loaded from the intent or from the fetch; null means no limit is set, and it
     * serves as the baseline for change detection.
     */
    private var rateLimit: ClientRateLimit? = null
    /**
     * Set once the user taps the toggle, so data fetched later no longer overrides the toggle
     * state.
     */
    private var rateLimitTouched = false

    private var downRateWatcher: FieldValidator? = null
    private var upRateWatcher: FieldValidator? = null

    /**
     * With no existing limit, confirm needs the toggle on. With one, switching the toggle off
     * counts as a change, and while it is on, either rate must differ. In every case both fields
     * must also be non-empty.
     */
    private fun updateConfirmButton() {
        val enabled = if (rateLimit == null) {
            binding.formItem.toggle.isChecked
        } else {
            if (binding.formItem.toggle.isChecked) {
                isRateChanged(buildRateLimit()?.ddrate, rateLimit?.ddrate)
                        || isRateChanged(buildRateLimit()?.uurate, rateLimit?.uurate)
            } else {
                true
            }
        }

        val canConfirm = enabled
                && downRateWatcher?.getInputView()?.text?.isNotEmpty() == true
                && upRateWatcher?.getInputView()?.text?.isNotEmpty() == true

        getMenuIconView()?.isEnabled = canConfirm
    }

    private fun setupRateInputs() {
        binding.formItem.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                rateLimitTouched = true
                setRateEnabled(isChecked)
            }
            updateConfirmButton()
        }

        // Uses bounds 0.01 and 1000 with rate_range_error as its message; onMenuSelected later
        // asks the same instance for isValid.
        downRateWatcher = RangeTextWatcher(
            binding.inputDownRate,
            0.01f,
            1000.0f,
            false,
            getString(R.string.rate_range_error)
        )
        binding.inputDownRate.addTextChangedListener(downRateWatcher)

        upRateWatcher = RangeTextWatcher(
            binding.inputUpRate,
            0.01f,
            1000.0f,
            false,
            getString(R.string.rate_range_error)
        )
        binding.inputUpRate.addTextChangedListener(upRateWatcher)

        // Assigning filters replaces any filters the fields already had.
        binding.inputDownRate.filters = arrayOf(RateInputFilter())
        binding.inputUpRate.filters = arrayOf(RateInputFilter())

        // Each text change in either field re-evaluates whether confirm is allowed.
        binding.inputDownRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })

        binding.inputUpRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })
    }

    override fun createViewModel(): ClientViewModel {
        return ViewModelProvider(this)[ClientViewModel::class.java]
    }

    /**
     * Returns null when the toggle is off, which means no limit. An empty field becomes "0"; any
     * other text goes through formatFloat, with unparsable text formatted as 0.
     */
    fun buildRateLimit(): ClientRateLimit? {
        val rate = if (binding.formItem.toggle.isChecked) {
            val downInput = binding.inputDownRate.text.toString()
            val upInput = binding.inputUpRate.text.toString()

            val ddrate = if (downInput.isEmpty()) {
                "0"
            } else {
                AppUtils.formatFloat(downInput.toFloatOrNull() ?: 0f, false)
            }

            val uurate = if (upInput.isEmpty()) {
                "0"
            } else {
                AppUtils.formatFloat(upInput.toFloatOrNull() ?: 0f, false)
            }



            ClientRateLimit(ddrate, uurate)
        } else {
            null
        }

        return rate
    }

    override fun createBinding(): FormDialogBinding {
        return FormDialogBinding.inflate(layoutInflater)
    }

    /**
     * Writes only rates above zero, so a stored "0" leaves its field blank, and any non-null limit
     * turns the toggle on. The rates are always written, but the toggle state is applied only
     * while the user has not touched it.
     */
    fun fillRateInputs(rateLimit: ClientRateLimit?) {
        var isChecked = false

        if (rateLimit != null) {
            if ((rateLimit.ddrate?.toFloatOrNull() ?: 0f) > 0f) {
                binding.inputDownRate.setText(rateLimit.ddrate)
            }
            if ((rateLimit.uurate?.toFloatOrNull() ?: 0f) > 0f) {
                binding.inputUpRate.setText(rateLimit.uurate)
            }

            isChecked = true
        }

        if (!rateLimitTouched) {
            setRateEnabled(isChecked)
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        clientMac = intent.getStringExtra("client_mac")
        rateLimit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("rate_limit_info", ClientRateLimit::class.java)
        } else {
            intent.getSerializableExtra("rate_limit_info") as ClientRateLimit?
        }
    }

    /**
     * An empty new rate counts as changed only when the original exceeds 0.01; otherwise the
     * strings are compared, so "5" against "5.0" is a change and "0" against "0" is not.
     */
    fun isRateChanged(newRate: String?, originalRate: String?): Boolean {
        return if (newRate.isNullOrEmpty()) {
            val origin = originalRate?.toFloatOrNull() ?: 0f
            origin > 0.01f
        } else {
            originalRate != newRate
        }
    }

    fun setRateEnabled(enabled: Boolean) {
        binding.formItem.setChecked(enabled)
        binding.formContainer.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Starts disabled; filling the inputs afterwards fires the text watchers, which
        // re-evaluate it.
        getMenuIconView()?.isEnabled = false
        setupRateInputs()
        fillRateInputs(rateLimit)
    }

    override fun onMqttReady() {
        super.onMqttReady()
        clientMac?.let { mac ->
            viewModel.fetchRateLimit(mac) {
                // Replaces the baseline with the fetched value before refilling the form.
                rateLimit = viewModel.rateLimit.value as ClientRateLimit?
                fillRateInputs(rateLimit)
            }
        }
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem {
        return BaseActivity.AppMenuItem(2, R.drawable.ic_menu_confirm)
    }

    override fun onMenuSelected(view: View) {
        binding.inputDownRate.clearFocus()
        binding.inputUpRate.clearFocus()

        // Validation is skipped when the toggle is off, since null is sent then; the first invalid
        // field gets focus and nothing is sent.
        if (binding.formItem.toggle.isChecked) {
            downRateWatcher?.let {
                if (!it.isValid()) {
                    it.getInputView().requestFocus()
                    return
                }
            }
            upRateWatcher?.let {
                if (!it.isValid()) {
                    it.getInputView().requestFocus()
                    return
                }
            }
        }

        // Without a MAC, nothing is sent and the screen stays open.
        clientMac?.let { mac ->
            viewModel.setRateLimit(mac, buildRateLimit()) {
                EventBus.getDefault().post(RateLimitChangedEvent())
                ToastUtil.showToastByLength(this, getString(R.string.operation_success))
                finish()
            }
        }
    }
}
