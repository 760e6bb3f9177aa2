package app.cloud

/**
 * The message dialog is the confirm dialog under the name many pages use: the same options and
 * the same factory ([ConfirmDialogFragment.FACTORY]).
 */
typealias MessageDialogFragment = ConfirmDialogFragment
