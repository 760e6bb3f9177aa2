/*
 * Wraps one call that builds a single-button ConfirmDialogFragment and shows it through the
 * activity's support fragment manager.
 */
package app.cloud

import androidx.fragment.app.FragmentActivity

/**
 * Shows a message in a ConfirmDialogFragment with a single button over the given activity; the
 * button closes it and then runs onConfirm.
 */
class ConfirmDialog(private val activity: FragmentActivity) {

    /**
     * type is the caller's kind of message (0 or 1); both kinds show the message the same way.
     * Nothing is shown once the activity is finishing.
     */
    @JvmOverloads
    fun show(message: String, type: Int, onConfirm: (() -> Unit)? = null) {
        if (activity.isFinishing) return
        // The tag carries type, so a message of type 1 is added as "confirm_dialog_1" and one of
        // type 0 as "confirm_dialog_0".
        ConfirmDialogFragment.create(
            message = message,
            singleButton = true,
            onPrimaryClick = onConfirm
        ).show(activity.supportFragmentManager, "confirm_dialog_$type")
    }
}
