package app.cloud

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The progress dialog: [cancelable] lets back and an outside tap close it, [tips] replaces the
 * percentage label.
 */
class ProgressDialogFragment(
    private val cancelable: Boolean = true,
    private val tips: String? = null,
    private val onCancel: (()->Unit)? = null
) : BaseDialogFragment<CircleProgressLayoutBinding>() {

    /** For callers that pass only the cancel callback. */
    constructor(onCancel: (() -> Unit)?) : this(true, null, onCancel)

    init {
        isCancelable = cancelable
        dialogCancelable = cancelable
    }
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CircleProgressLayoutBinding.inflate(inflater)

        setProgress(0)
        tips?.let { binding.labelText.text = it }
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
