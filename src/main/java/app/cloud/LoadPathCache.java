/*
 * Memoises one LoadPath per combination of data, resource and transcode class. get looks up with a
 * recycled MultiClassKey and returns null when nothing was stored for that combination. put
 * records a null path as EMPTY_PATH, so isEmptyPath can tell a combination known to have no path
 * from one not cached yet. The map is only read or written while holding its own lock.
 */
package app.cloud;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    public static final LoadPath EMPTY_PATH;
    public final BaseHashMap cache = new BaseHashMap();
    /**
     * Holds at most one spare key; getAndSet(null) in obtainKey hands it to a single caller, so
     * two threads never fill the same key object at once.
     */
    public final AtomicReference reusableKey = new AtomicReference();

    static {
        DecodePath decodePath = new DecodePath(
                Object.class,
                Object.class,
                Object.class,
                Collections.emptyList(),
                new UnitTranscoder(),
                null
        );
        EMPTY_PATH = new LoadPath(
                Object.class,
                Object.class,
                Object.class,
                Collections.singletonList(decodePath),
                null
        );
    }

    public LoadPath get(Class dataClass, Class resourceClass, Class transcodeClass) {
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        LoadPath path;
        synchronized (cache) {
            path = (LoadPath) cache.get(key);
        }
        // The key is handed back for reuse only after the map lookup has finished with it.
        reusableKey.set(key);
        return path;
    }

    public final MultiClassKey obtainKey(Class dataClass, Class resourceClass, Class transcodeClass) {
        MultiClassKey key = (MultiClassKey) reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyPath(LoadPath path) {
        return EMPTY_PATH.equals(path);
    }

    public void put(Class dataClass, Class resourceClass, Class transcodeClass, LoadPath path) {
        synchronized (cache) {
            // A new key is stored because the reusable one is overwritten by the next get, which
            // would change an entry's key while it sits in the map.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), path == null ? EMPTY_PATH : path);
        }
    }
}
