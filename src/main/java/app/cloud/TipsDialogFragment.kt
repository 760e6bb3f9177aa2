/*
 * Builds a tip dialog in one of three layouts, chosen from the message text and the doneMode flag.
 * Factory.create stores the message, mode, style and callbacks in fields, and createContentView
 * reads them when it inflates the binding. Every button dismisses the dialog before calling its
 * callback: confirm and done both run onConfirm, and cancel runs onCancel.
 */
package app.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvonia.cloudapp.R

class TipsDialogFragment : BaseBindingFragment2<TipsDialogBinding>() {

    private var message: String? = null

    private var doneMode: Boolean? = null

    private var onConfirm: (() -> Unit)? = null

    private var onCancel: (() -> Unit)? = null

    private var style: Int = 0

    companion object Factory {
        fun create(
            message: String? = null,
            doneMode: Boolean? = false,
            style: Int = 0,
            onConfirm: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ): TipsDialogFragment {
            val fragment = TipsDialogFragment()
            fragment.doneMode = doneMode
            fragment.message = message
            fragment.onConfirm = onConfirm
            fragment.onCancel = onCancel
            fragment.style = style
            return fragment
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TipsDialogBinding.inflate(inflater)
        // A null or empty message selects the plain layout with the message area hidden. Otherwise
        // the message is shown after passing through AppUtils.maskPhone.
        if (!message.isNullOrEmpty()) {
            binding.layoutMessage.visibility = View.VISIBLE
            binding.tvMessage.text = AppUtils.maskPhone(message)
            binding.tvContent.text = getString(R.string.stringUpperPd)
            // Only true picks the done layout; false and null both fall through to the confirm
            // layout. The done layout hides btnConfirm and shows btnDone with its own title, hint
            // and content text.
            if (doneMode == true) {
                binding.layoutMessage.background = requireContext().getDrawable(R.drawable.r)
                binding.layoutDone.visibility = View.VISIBLE
                binding.btnDone.visibility = View.VISIBLE
                binding.btnConfirm.visibility = View.GONE
                binding.tvTitle.text = getString(R.string.stringUpperPd)
                binding.tvHint.text = getString(R.string.stringLowerC)
                binding.tvContent.text = getString(R.string.stringUpperMd)
            } else {
                binding.btnConfirm.text = getString(R.string.stringUpperK1)
                binding.btnConfirm.visibility = View.VISIBLE
                binding.btnDone.visibility = View.GONE
                // style is read only here: 1 selects one title string, and any other value,
                // including the default 0, selects the other.
                if (style == 1){
                    binding.tvTitle.text  = getString(R.string.stringLowerCd)
                }else{
                    binding.tvTitle.text  = getString(R.string.stringLowerI0)
                }

                binding.tvHint.text = getString(R.string.stringLowerD)
                binding.tvContent.text = getString(R.string.stringLowerH0)
            }

        } else {
            binding.tvTitle.text = getString(R.string.stringUpperN6)
            binding.layoutMessage.visibility = View.GONE
            binding.tvContent.text = getString(R.string.stringUpperM6)
            binding.btnConfirm.text = getString(R.string.stringUpperD4)
            binding.btnConfirm.visibility = View.VISIBLE
            binding.btnDone.visibility = View.GONE
        }
        // In all three handlers the dismiss comes before the callback, and a null callback only
        // dismisses.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        binding.btnDone.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
            onCancel?.invoke()

        }
        return binding.root
    }
}
