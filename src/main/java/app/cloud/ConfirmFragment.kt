/*
 * Shows a dialog whose content is the ConfirmBinding layout: createContentView inflates it into
 * the shared binding, and onViewCreated then wires the close button to dismiss the dialog.
 */
package app.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ConfirmFragment : BaseDialogFragment<ConfirmBinding>() {

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets the shared binding field, which onViewCreated reads when it attaches the click
        // listener.
        binding = ConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            dismissDialog()
        }
    }
}
