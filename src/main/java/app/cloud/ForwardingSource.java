/*
 * Passes the Source operations read, timeout and close straight to a wrapped delegate, so
 * subclasses override only the calls they want to intercept. The delegate is fixed at construction
 * and exposed through delegate(). A second accessor returns the same object under a JVM name that
 * Kotlin callers see as an error-level deprecation. toString wraps the delegate's text in the
 * runtime subclass name.
 */
package app.cloud;

import java.io.IOException;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.jvm.JvmName;

import okio.Source;

import org.jetbrains.annotations.NotNull;

public abstract class ForwardingSource implements Source {
   
   @NotNull
   private final Source delegate;
   
   public ForwardingSource(@NotNull Source delegate) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.delegate = delegate;
   }
   @NotNull
   @kotlin.Deprecated(
           level = DeprecationLevel.ERROR,
           message = "moved to val",
           replaceWith = @ReplaceWith(
                   expression = "delegate",
                   imports = {}
           )
   )
   @JvmName(
           name = "-deprecated_delegate"
   )
   public final Source _deprecated_delegate() {
      return this.delegate;
   }

   @Override
   public void close() throws IOException {
      this.delegate.close();
   }
   
   @JvmName(
      name = "delegate"
   )
   @NotNull
   public final Source delegate() {
      return this.delegate;
   }

   @Override
   public long read(@NotNull BufferSink sink, long byteCount) {
      Intrinsics.checkNotNullParameter(sink, "sink");
      // byteCount is passed on unchecked here; its validation and the end-of-stream result come
      // from the delegate.
      return this.delegate.read(sink, byteCount);
   }
   @Override
   @NotNull
   public TimeoutContainer timeout() {
      return this.delegate.timeout();
   }
   @Override
   @NotNull
   public String toString() {
      // For example, a subclass Counting wrapping d prints Counting(...) with d's own toString
      // inside the parentheses.
      return this.getClass().getSimpleName() + "(" + this.delegate + ')';
   }
}
