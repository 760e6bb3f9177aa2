/*
 * Keeps Glide Key-to-d entries in two HashMaps chosen by a boolean: get uses the caller's flag,
 * while put and remove use the stored object's l() result.
 */
package app.cloud;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.d;

import java.util.HashMap;
import java.util.Map;

public final class ResourceCache {
    public final Map<Key, d> activeResources = new HashMap<>();
    public final Map<Key, d> cacheResources = new HashMap<>();

    public d get(Key key, boolean isMemoryCacheable) {
        return selectMap(isMemoryCacheable).get(key);
    }

    public final Map<Key, d> selectMap(boolean isCacheable) {
        return isCacheable ? cacheResources : activeResources;
    }

    public void put(Key key, d resource) {
        final Map<Key, d> map = selectMap(resource.l());
        map.put(key, resource);
    }

    public void remove(Key key, d expected) {
        final Map<Key, d> map = selectMap(expected.l());
        d current = map.get(key);
        // Removes only when the mapped value equals expected, so a different entry stored under
        // the same key is left in place.
        if (expected.equals(current)) {
            map.remove(key);
        }
    }
}
