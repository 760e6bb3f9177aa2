/*
 * Posted to the UI thread on each fast tick of startProgress. It adds one to the controller's
 * progress and shows the new value in the dialog, and does nothing once the dialog has been
 * cleared.
 */
package app.cloud;

public final class ProgressAdvanceRunnable implements Runnable {
    public final DownloadProgressController field$controller;

    public ProgressAdvanceRunnable(final DownloadProgressController controller) {
        this.field$controller = controller;
    }

    @Override
    public final void run() {
        ProgressDialogFragment dialog = DownloadProgressController.access$getDialog$p(this.field$controller);
        if (dialog != null) {
            int progress = DownloadProgressController.access$getProgress$p(this.field$controller);
            DownloadProgressController.access$setProgress$p(this.field$controller, progress+1);
            dialog.setProgress(DownloadProgressController.access$getProgress$p(this.field$controller));
        }
    }
}
