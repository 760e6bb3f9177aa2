/*
 * Static helper that returns the Lifecycle of a LifecycleRegistryOwner by calling its
 * getLifecycle().
 */
package app.cloud;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public abstract class LifecycleAccessors {

    public static Lifecycle lifecycleOf(LifecycleRegistryOwner owner) {
        return owner.getLifecycle();
    }
}
