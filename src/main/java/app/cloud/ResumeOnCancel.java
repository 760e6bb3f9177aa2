/*
 * Cancel handler that ignores the cause and resumes its stored continuation with Result.a applied
 * to Unit.
 */
package app.cloud;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public final class ResumeOnCancel extends CancelHandler {
   public final Continuation continuation;

   public ResumeOnCancel(Continuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public void invoke(Throwable cause) {
      Continuation target = this.continuation;
      Result.Companion companion = Result.Companion;
      target.resumeWith(Result.a(Unit.INSTANCE));
   }
}
