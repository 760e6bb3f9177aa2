/*
 * Holds one map, rejected if null at construction and returned as is by getMap.
 */
package app.cloud;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MapHolder {
    public final Map map;

    public MapHolder(Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    public final Map getMap() {
        return this.map;
    }
}
