/*
 * Shows a dialog that asks for the password of one access point and passes it to a callback
 * supplied by the caller. The companion's create and newInstance set the access point and
 * callbacks as plain fields before the dialog is shown. createContentView fills in the SSID, hides
 * the password input for open networks, and attaches a validator that rejects an empty password.
 * Confirm hands the typed text and the fragment itself to onConfirm without dismissing, so the
 * callback decides when the dialog closes. Cancel calls onCancel and then dismisses.
 */
package app.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvonia.cloud.data.APItem
import com.alvonia.cloudapp.R

class WifiPasswordFragment : BaseDialogFragment<WifiPasswordBinding>() {

    private var apItem: APItem? = null
    private var onConfirm: ((pwd: String, fragment: WifiPasswordFragment) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var passwordValidator: FieldValidator? = null
    private var passwordVisible = false

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =WifiPasswordBinding.inflate(inflater)
        binding.ssidText.text = apItem?.ssid

        if(apItem?.isAuthNone() == true) {
            binding.tipText.text = getString(R.string.open_network_tip)
            binding.passwordInput.root.visibility = View.GONE
        }

        // The validator is attached even for open networks, but the confirm handler skips it for
        // them.
        passwordValidator = PasswordTextWatcher(binding.passwordInput.inputEditPwd, allowEmpty = false)
        binding.passwordInput.inputEditPwd.addTextChangedListener(passwordValidator)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener {
            onCancel?.invoke()
            dismissDialog()
        }
        binding.btnConfirm.setOnClickListener {
            // Open networks skip the password check
            if(apItem?.isAuthNone() != true) {
                // An invalid password moves focus to the input and returns early, so the dialog
                // stays open and onConfirm is not called.
                if (!passwordValidator?.isValid()!!) {
                    passwordValidator?.getInputView()?.requestFocus()
                    return@setOnClickListener
                }
            }
            onConfirm?.invoke(binding.passwordInput.inputEditPwd.text.toString(), this)
        }
        binding.passwordInput.btnPwd.setOnClickListener {
            // Each tap flips the flag, and AppUtils.togglePasswordVisibility applies the new state
            // to both the field and the button.
            passwordVisible = !passwordVisible
            AppUtils.togglePasswordVisibility(
                passwordVisible,
                binding.passwordInput.inputEditPwd,
                binding.passwordInput.btnPwd,
            )
        }
    }

    companion object Factory {
        /**
         * Refers to the companion object itself.
         */
        val factory: Factory = this

        /**
         * Both callbacks default to null, so a dialog built without them does nothing on confirm
         * and only dismisses on cancel.
         */
        fun create(
            apItem: APItem,
            onConfirm: ((pwd: String, fragment: WifiPasswordFragment) -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): WifiPasswordFragment {
            val fragment = WifiPasswordFragment()
            fragment.apItem = apItem
            fragment.onConfirm = onConfirm
            fragment.onCancel = onCancel
            return fragment
        }

        /** The name the quick-setup Wi-Fi step calls create by. */
        fun newInstance(
            apItem: APItem,
            onConfirm: ((pwd: String, fragment: WifiPasswordFragment) -> Unit)? = null,
        ): WifiPasswordFragment = create(apItem, onConfirm)
    }

}
