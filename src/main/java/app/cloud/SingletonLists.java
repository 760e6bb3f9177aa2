/*
 * Wraps a single object in a one-element list from ArrayListFactory.listOf.
 */
package app.cloud;

import java.util.List;

public abstract class SingletonLists {

    public static List singletonList(Object object) {
        return ArrayListFactory.listOf(new Object[]{object});
    }
}
