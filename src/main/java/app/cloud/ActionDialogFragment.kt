/*
 * Dialog fragment with a title, a cancel button and an action button. newInstance stores the
 * title, the enabled flag and the callback in plain fields. onCreateView runs later, when the view
 * is built, and copies those fields into the inflated binding and wires both clicks.
 */
package app.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ActionDialogFragment : BaseBindingFragment2<ActionDialogBinding?>() {
    private var title: String? = null
    private var enabled = false
    private var action: ((ActionDialogFragment) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = ActionDialogBinding.inflate(inflater)
        binding!!.titleText.setText(title)
        // The button and its text follow the same flag, so a disabled action both looks and acts
        // disabled.
        binding!!.actionButton.setEnabled(enabled)
        binding!!.actionText.setEnabled(enabled)
        binding!!.cancelButton.setOnClickListener() { v: View? -> this.onCancelClick(v) }
        binding!!.actionButton.setOnClickListener() { v: View? -> this.onActionClick(v) }
        return binding!!.getRoot()
    }

    private fun onActionClick(view: View?) {
        // The action button never dismisses the dialog itself. The callback receives this
        // fragment, so it can dismiss or update it.
        if (action != null) action!!.invoke(this)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    companion object {
        fun newInstance(title: String?, enabled: Boolean, action: (ActionDialogFragment) -> Unit): ActionDialogFragment {
            val fragment = ActionDialogFragment()
            fragment.title = title
            fragment.enabled = enabled
            fragment.action = action
            fragment.setCancelable(true)
            return fragment
        }
    }
}
