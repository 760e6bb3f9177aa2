/*
 * Holds Glide request targets in a weakly keyed set and forwards the start, stop and destroy
 * lifecycle callbacks to each of them. Because the set is backed by a WeakHashMap, a target that
 * nothing else references can be garbage collected and drop out without removeTarget.
 */
package app.cloud;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTargetTracker implements LifecycleListener {
    /**
     * Adding a target twice keeps one entry, since set membership follows the target's equals and
     * hashCode.
     */
    public final Set<Target<?>> targets =
            Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    /**
     * Clears all tracked {@link Target Targets}.
     */
    public void clearTargets() {
        targets.clear();
    }

    public List<Target<?>> getTargets() {
        return ListUtil.getSnapshot(targets);
    }

    /**
     * Start tracking the given {@link Target}.
     */
    public void addTarget(Target<?> target) {
        targets.add(target);
    }

    /**
     * Stop tracking the given {@link Target}.
     */
    public void removeTarget(Target<?> target) {
        targets.remove(target);
    }

    @Override
    public void onDestroy() {
        for (Target<?> target : ListUtil.getSnapshot(targets)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target<?> target : ListUtil.getSnapshot(targets)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> target : ListUtil.getSnapshot(targets)) {
            target.onStop();
        }
    }
}
