/*
 * Drives a download progress dialog in two phases over shared fields. showDownloadDialog shows the
 * dialog and starts a slow timer that posts one-point steps to the UI thread until progress
 * reaches 90. finishProgress then stops that timer and either dismisses the dialog at once or
 * calls startProgress, whose fast timer fills the rest to 100 before it dismisses the dialog and
 * runs the callback. Timer threads and the UI thread share progress, dialog and both timers, and
 * the runnables reach them through the static accessors.
 */
package app.cloud;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alvonia.cloudapp.R;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressController {
   /**
    * Set to null by release; from then on no tick posts work to the UI thread, and no dialog can
    * be shown.
    */
   public Context context;
   public ProgressDialogFragment dialog;
   public Timer progressTimer;
   public Timer slowTimer;
   /**
    * Percentage from 0 to 100. showDownloadDialog resets it, and the runnables raise it by one on
    * the UI thread.
    */
   public int progress;

   public DownloadProgressController(Context context) {
      this.context = context;
   }

   /**
    * Returns a manager only when the context is an AppCompatActivity. With any other context, or
    * after release, it returns null, and both show methods then do nothing.
    */
   public final FragmentManager findFragmentManager() {
      Context current = this.context;
      FragmentActivity activity;
      if (current instanceof AppCompatActivity) {
         activity = (FragmentActivity) current;
      } else {
         activity = null;
      }

      if (activity != null) {
         FragmentManager manager = activity.getSupportFragmentManager();
         return manager;
      } else {
         return null;
      }
   }

   /**
    * Passed to the dialog as its dismiss callback. Clearing dialog here makes a later
    * finishProgress return without doing anything and stops the runnables from touching the
    * dialog.
    */
   public static final Unit dismissDialog$lambda$0(DownloadProgressController controller) {
      Timer timer = controller.slowTimer;
      if (timer != null) {
         timer.cancel();
      }

      controller.slowTimer = null;
      controller.dialog = null;
      return Unit.INSTANCE;
   }

   public final void showDownloadDialog() {
      FragmentManager manager = this.findFragmentManager();
      if (manager != null) {
         // Reset before the dialog is created so that each new download starts from zero.
         this.progress = 0;
         ProgressDialogFragment newDialog = new ProgressDialogFragment(() -> dismissDialog$lambda$0(this));
         this.dialog = newDialog;
         newDialog.show(manager, "download");
         Timer timer = new Timer();
         this.slowTimer = timer;
         // Creeps the progress forward until 90% while the download is running.
         timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
               // Stops at 90 so that finishProgress can supply the last stretch once the download
               // actually ends.
               if (progress >= 90) {
                  Timer running = slowTimer;
                  if (running != null) {
                     running.cancel();
                  }

                  slowTimer = null;
               } else {
                  // The timer thread only posts the step, because the dialog is updated on the UI
                  // thread. At one step per 1200 ms, the climb from 0 to 90 takes about 108
                  // seconds.
                  Context currentContext = context;
                  AppCompatActivity activity;
                  if (currentContext instanceof AppCompatActivity) {
                     activity = (AppCompatActivity) currentContext;
                  } else {
                     activity = null;
                  }

                  if (activity != null) {
                     activity.runOnUiThread(new ProgressStepRunnable(DownloadProgressController.this));
                  }
               }

            }
         }, 1200L, 1200L);
      }

   }

   public final void startProgress(Function0 onFinished) {
      int startProgress = this.progress;
      // At 100 or more no timer starts, so neither dismissal nor onFinished happens here.
      if (startProgress < 100) {
         // Fill the remaining progress within about two seconds.
         long interval = 2000L / (100 - startProgress);
         Timer timer = new Timer();
         this.progressTimer = timer;
         timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
               Activity activity = null;
               // This branch runs on the timer thread. It dismisses the dialog, cancels this timer
               // and then calls onFinished.
               if (progress == 100) {
                  ProgressDialogFragment shown = dialog;
                  if (shown != null) {
                     shown.dismiss();
                  }

                  dialog = null;
                  Timer running = progressTimer;
                  if (running != null) {
                     running.cancel();
                  }

                  progressTimer = null;
                  if (onFinished != null) {
                     onFinished.invoke();
                  }
               } else {
                  Context currentContext = context;
                  if (currentContext instanceof AppCompatActivity) {
                     activity = (Activity) currentContext;
                  }

                  if (activity != null) {
                     activity.runOnUiThread(new ProgressAdvanceRunnable(DownloadProgressController.this));
                  }
               }

            }
         }, 0L, interval);
      }

   }

   /**
    * Bridge for default arguments: bit 1 of mask replaces responseLength with null, and bit 2
    * replaces onFinished with null.
    */
   public static void finishProgress$default(DownloadProgressController controller, Integer responseLength, Function0 onFinished, int mask, Object unused) {
      if ((mask & 1) != 0) {
         responseLength = null;
      }

      if ((mask & 2) != 0) {
         onFinished = null;
      }

      controller.finishProgress(responseLength, onFinished);
   }

   /**
    * With no dialog (never shown, already finished or dismissed by the user), this does nothing
    * and onFinished is not called. A non-null responseLength, whose value is not read, animates
    * the dialog to 100 first; null closes it immediately.
    */
   public final void finishProgress(Integer responseLength, Function0 onFinished) {
      if (dialog != null) {
         Timer timer = slowTimer;
         if (timer != null) {
            timer.cancel();
         }

         slowTimer = null;
         if (responseLength != null) {
            startProgress(onFinished);
         } else {
            ProgressDialogFragment shown = dialog;
            if (shown != null) {
               shown.dismiss();
            }

            dialog = null;
            if (onFinished != null) {
               onFinished.invoke();
            }
         }
      }

   }

   /**
    * The context is non-null past the manager check, so the null branches below never apply there.
    * The message is the two strings joined by a blank line.
    */
   public final void showUpgradeConfirm(Function0 action) {
      Intrinsics.checkNotNullParameter(action, "action");
      FragmentManager manager = this.findFragmentManager();
      if (manager != null) {
         Context first = this.context;
         String firstLine;
         if (first != null) {
            firstLine = first.getString(R.string.ae);
         } else {
            firstLine = null;
         }

         Context second = this.context;
         String secondLine = second != null ? second.getString(R.string.be) : null;
         String message = (new StringBuilder(String.valueOf(firstLine))).append("\n\n").append(secondLine).toString();
         ConfirmDialogFragment.Factory factory = ConfirmDialogFragment.FACTORY;
         Context third = this.context;
         String title = third != null ? third.getString(R.string.B5) : null;
         // 7738 marks the parameters that keep their default values.
         ConfirmDialogFragment confirmDialog = factory.create(message, false, false, null, false, false, title, R.string.i1, R.string.t8, false, null, true, null, action);
         confirmDialog.show(manager, "upgrade_confirm");
      }

   }

   /**
    * Cancels both timers. dialog is cleared only when a slow timer exists, and slowTimer itself
    * keeps its cancelled reference.
    */
   public final void release() {
      this.context = null;
      if (progressTimer != null) {
         progressTimer.cancel();
         progressTimer = null;
      }
      if (slowTimer != null) {
         Timer timer = slowTimer;
         Intrinsics.checkNotNull(timer);
         timer.cancel();
         this.dialog = null;
      }

   }

   /**
    * ProgressStepRunnable and ProgressAdvanceRunnable use the dialog and progress accessors to
    * read and update this state from posted work.
    */
   public static final Context access$getContext$p(DownloadProgressController controller) {
      return controller.context;
   }

   public static final ProgressDialogFragment access$getDialog$p(DownloadProgressController controller) {
      return controller.dialog;
   }

   public static final Timer access$getSlowTimer$p(DownloadProgressController controller) {
      return controller.slowTimer;
   }

   public static final int access$getProgress$p(DownloadProgressController controller) {
      return controller.progress;
   }

   public static final Timer access$getProgressTimer$p(DownloadProgressController controller) {
      return controller.progressTimer;
   }

   public static final void access$setDialog$p(DownloadProgressController controller, ProgressDialogFragment dialog) {
      controller.dialog = dialog;
   }

   public static final void access$setSlowTimer$p(DownloadProgressController controller, Timer timer) {
      controller.slowTimer = timer;
   }

   public static final void access$setProgress$p(DownloadProgressController controller, int progress) {
      controller.progress = progress;
   }

   public static final void access$setProgressTimer$p(DownloadProgressController controller, Timer timer) {
      controller.progressTimer = timer;
   }
}
