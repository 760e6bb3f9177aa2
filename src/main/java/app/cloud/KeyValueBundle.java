/*
 * Wraps a String-keyed map behind read-only accessors, with factories for a shared empty instance,
 * a single pair and a copy of another bundle.
 */
package app.cloud;

import android.util.ArrayMap;
import android.util.Pair;

import java.util.Map;
import java.util.Set;

public class KeyValueBundle {
    public static final KeyValueBundle EMPTY;
    public final Map map;

    static {
        EMPTY = new KeyValueBundle(new ArrayMap<>());
    }

    public KeyValueBundle(Map map) {
        this.map = map;
    }

    /**
     * pair.first must be a String, or the cast throws ClassCastException.
     */
    public static KeyValueBundle of(Pair pair) {
        Map map = new ArrayMap<>();
        map.put((String) pair.first, pair.second);
        return new KeyValueBundle(map);
    }

    public static KeyValueBundle empty() {
        return EMPTY;
    }

    /**
     * Builds a new ArrayMap from the source's keys, so the new bundle's map is separate from the
     * source's, while the values themselves are shared.
     */
    public static KeyValueBundle copyOf(KeyValueBundle bundle) {
        Map map = new ArrayMap();
        for (String str : (Set<String>) bundle.keys()) {
            map.put(str, bundle.get(str));
        }
        return new KeyValueBundle(map);
    }

    public Object get(String str) {
        return this.map.get(str);
    }

    public Set keys() {
        return this.map.keySet();
    }

    @Override
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
