/*
 * Dispatched coroutine that can save a thread-context value and restore it on resume. The saved
 * state lives in a ThreadLocal as a (context, old value) pair, and a volatile flag records that a
 * pair was stored. afterResume first restores and clears that pair. It then resumes the
 * continuation inside its own context and restores the previous value afterwards, unless
 * needsContextRestore reports that this was already done.
 */
package app.cloud;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class ThreadLocalCoroutine extends DispatchedCoroutine {
   private volatile boolean threadLocalIsSet;
   public final ThreadLocal threadState = new ThreadLocal<>();

   public ThreadLocalCoroutine(CoroutineContext context, Continuation continuation) {
      // Adds DefaultDispatcherKey when the context has no entry under that key.
      super(context.get(DefaultDispatcherKey.INSTANCE) == null ? context.plus(DefaultDispatcherKey.INSTANCE) : context, continuation);
      // without a dispatcher, keep the context state so afterResume can restore it
      if (!(continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher)) {
         // Updating and then restoring at once captures the current value without leaving the
         // thread changed; afterResume later uses the saved value.
         Object oldValue = ThreadContextKt.updateThreadContext(context, (Object)null);
         ThreadContextKt.restoreThreadContext(context, oldValue);
         this.updateThreadLocal(context, oldValue);
      }
   }

   @Override
   public void afterResume(Object state) {
      if (this.threadLocalIsSet) {
         Pair pair = (Pair)this.threadState.get();
         if (pair != null) {
            ThreadContextKt.restoreThreadContext((CoroutineContext)pair.a(), pair.b());
         }

         this.threadState.remove();
      }

      Object result = CoroutineResults.recoverResult(state, this.continuation);
      Continuation target = this.continuation;
      CoroutineContext context = target.getContext();
      Object oldValue = ThreadContextKt.updateThreadContext(context, (Object)null);
      ThreadLocalCoroutine undispatched = null;
      if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
         // Without thread elements nothing was changed, so undispatched stays null and the finally
         // block always restores.
         undispatched = CoroutineContextKt.updateUndispatchedCompletion(target, context, oldValue);
      }

      try {
         this.continuation.resumeWith(result);
         Unit unit = Unit.INSTANCE;
      } finally {
         if (undispatched == null || undispatched.needsContextRestore()) {
            ThreadContextKt.restoreThreadContext(context, oldValue);
         }

      }

   }

   public final boolean needsContextRestore() {
      boolean stateTaken;
      // Returns false only when a pair was stored and this thread's copy is already gone. The
      // thread-local is removed in both cases.
      if (this.threadLocalIsSet && this.threadState.get() == null) {
         stateTaken = true;
      } else {
         stateTaken = false;
      }

      this.threadState.remove();
      return stateTaken ^ true;
   }

   public final void updateThreadLocal(CoroutineContext context, Object oldValue) {
      this.threadLocalIsSet = true;
      this.threadState.set(TuplesKt.to(context, oldValue));
   }
}
