package app.cloud

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ProgressDialogFragment(
    private val onCancel: (()->Unit)? = null
) : BaseDialogFragment<CircleProgressLayoutBinding>() {
    init {
        isCancelable = true
    }
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CircleProgressLayoutBinding.inflate(inflater)

        setProgress(0)
        // Registered only if the dialog already exists at this point.
        dialog?.setOnCancelListener {
            onDialogCancelled(it)
        }


        return binding.root
    }

    fun onDialogCancelled(di: DialogInterface) {
        this.onCancel?.invoke()
    }

    /**
     * No clamping: 42 shows "42%"; binding must already be inflated.
     */
    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
        binding.labelText.text = "$progress%"
    }
}
