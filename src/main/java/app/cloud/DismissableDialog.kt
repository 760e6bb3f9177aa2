/*
 * Gives dialog subclasses one close call, dismissDialog, which does nothing when the fragment is
 * not in a manager, e.g. before show() or after an earlier dismiss.
 */
package app.cloud

import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that its owner, or the code it calls back, can close at any time.
 */
abstract class DismissableDialog : DialogFragment() {

    /** Closes the dialog, also after the activity saved its state; does nothing once detached. */
    fun dismissDialog() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }
}
