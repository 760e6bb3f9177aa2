/*
 * Shows a dialog that asks for one line of text, with a title, an optional message and cancel and
 * confirm views. The Factory create call stores each argument in private fields before any view
 * exists. createContentView then inflates the binding and copies those fields into the views.
 * After that, onViewCreated wires titleView to cancel and summaryView to confirm. Confirm reads
 * the input, checks it with validator, dismisses the dialog and hands the text to onConfirm.
 */
package app.cloud

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class InputDialogFragment : BaseDialogFragment<ListItemBinding3>() {
    private var title: String? = null
    private var message: String? = null
    private var initialText: String? = null
    private var hint: String? = null
    private var centerText: Boolean = true
    private var buttonText: String? = null
    private var onConfirm: ((String) -> Unit)? = null
    private var validator: ((String) -> Boolean)? = null

    companion object Factory {
        fun create(
            title: String,
            name: String,
            message: String? = null,
            hint: String? = null,
            centerText: Boolean = true,
            buttonText: String? = null,
            validator:((String)->Boolean)? = null,
            onConfirm: ((String) -> Unit)? = null
        ): InputDialogFragment {

            return InputDialogFragment().apply {
                // The name argument becomes the text already in the input field when the dialog
                // opens.
                initialText = name
                this.message = message
                this.hint = hint
                this.buttonText = buttonText
                this.centerText = centerText
                this.title = title
                this.onConfirm = onConfirm
                this.validator = validator
            }

        }
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        val text = binding.searchInput.text.toString()
        // Without a validator the call yields null, and null != false is true, so the text passes;
        // only an explicit false from the validator blocks it.
        val valid = validator?.invoke(text) != false
        if(!valid) return
        // The dialog is dismissed before onConfirm runs, so the callback sees the dialog already
        // closing.
        dismiss()
        onConfirm?.invoke(text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These listeners rely on binding, which createContentView has already assigned by this
        // point.
        binding.titleView.setOnClickListener(this::onCancelClick)
        binding.summaryView.setOnClickListener(this::onConfirmClick)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListItemBinding3.inflate(inflater)
        binding.hintView.text = title
        // A null or empty message leaves actionView at the visibility the layout gives it.
        if(!message.isNullOrEmpty()) {
            binding.actionView.visibility = View.VISIBLE
            binding.actionView.text = this.message
        }
        if(!hint.isNullOrEmpty()) {
            binding.searchInput.hint = hint
        }
        // An empty or null buttonText keeps the layout's own confirm label.
        if(!buttonText.isNullOrEmpty()) {
            binding.summaryView.text = buttonText
        }
        binding.searchInput.setText(initialText)
        // With the default centerText of true, the layout's gravity is kept; false aligns the text
        // to the start, centred vertically.
        if(!centerText) {
            binding.searchInput.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        return binding.root
    }
}
