/*
 * Builds a one-element list by passing a single-element array to ArrayListFactory.
 */
package app.cloud;

import java.util.List;

public abstract class ObjectLists {
    public static List listOf(Object element) {
        return ArrayListFactory.listOf(new Object[]{element});
    }
}
