/*
 * A queue that delegates to a chain of LockFreeQueueCore segments and keeps the current segment in
 * a volatile field. That field changes only by compare-and-set through the shared updater. Each
 * operation reads the current segment and tries it there. When the segment reports it is frozen,
 * the operation swings the field to core.next() and retries. A lost compare-and-set is harmless,
 * because the loop simply reloads the field.
 */
package app.cloud;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
   public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");
   private volatile Object _cur$volatile;

   public LockFreeQueue(boolean singleConsumer) {
      this._cur$volatile = new LockFreeQueueCore(8, singleConsumer);
   }

   public final boolean addLast(Object element) {
      AtomicReferenceFieldUpdater current = this.getUpdater();

      int result;
      while (true) {
         LockFreeQueueCore core = (LockFreeQueueCore)current.get(this);
         result = core.addLast(element);
         if (result == 0) {
            return true;
         }

         // Result 0 succeeds and 2 fails; any value other than 0, 1 or 2 just loops and retries on
         // the same segment.
         if (result != 1) {
            if (result == 2) {
               return false;
            }
         } else {
            // the current segment is frozen: move on to the next one and retry
            this.getUpdater().compareAndSet(this, core, core.next());
         }
      }
   }

   public final void close() {
      AtomicReferenceFieldUpdater current = this.getUpdater();

      while (true) {
         LockFreeQueueCore core = (LockFreeQueueCore)current.get(this);
         if (core.close()) {
            return;
         }

         this.getUpdater().compareAndSet(this, core, core.next());
      }
   }

   /**
    * Reports only the current segment's size.
    */
   public final int getSize() {
      return ((LockFreeQueueCore)this.getUpdater().get(this)).getSize();
   }

   public static final AtomicReferenceFieldUpdater getUpdater() {
      return updater;
   }

   public final Object removeFirstOrNull() {
      AtomicReferenceFieldUpdater current = this.getUpdater();

      while (true) {
         LockFreeQueueCore core = (LockFreeQueueCore)current.get(this);
         Object element = core.removeFirstOrNull();
         // Retries only on REMOVE_FROZEN; any other result, null included, goes back to the caller
         // as is.
         if (element != LockFreeQueueCore.REMOVE_FROZEN) {
            return element;
         }

         this.getUpdater().compareAndSet(this, core, core.next());
      }
   }
}
