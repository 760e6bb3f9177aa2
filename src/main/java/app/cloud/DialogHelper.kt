package app.cloud

/**
 * Builds the dialogs pages show after an action succeeded: a title, a message and one button that
 * closes the dialog and then runs what comes next.
 */
object DialogHelper {

    /** The dialog is returned unshown; the caller shows it under its own tag. */
    @JvmStatic
    fun showDialog(title: String?, message: String?, onConfirm: (() -> Unit)? = null): ConfirmDialogFragment =
        ConfirmDialogFragment.create(
            message = message,
            subtitle = title,
            singleButton = true,
            onPrimaryClick = onConfirm
        )
}
