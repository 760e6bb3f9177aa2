/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker, which a suspending function returns to signal it
 * suspended instead of completing.
 */
package app.cloud;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public abstract class CoroutineIntrinsicsKt extends IntrinsicsKt__IntrinsicsJvmKt {
  public static Object coroutineSuspended() {
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
