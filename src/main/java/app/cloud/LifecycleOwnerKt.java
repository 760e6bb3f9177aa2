/*
 * Returns the coroutine scope tied to the owner's Lifecycle, taken through LifecycleKt; a null
 * owner throws.
 */
package app.cloud;

import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleOwnerKt {
    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        return androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle());
    }
}
