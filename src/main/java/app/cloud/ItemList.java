/*
 * Holds its own copy of a list together with an index. Two instances are equal when their item
 * lists are equal, whatever their indexes.
 */
package app.cloud;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {

    public final List items;
    public final int index;

    public ItemList(List list, int index) {
        // The list is copied, so later changes to the caller's list do not show here. A null list
        // makes the ArrayList constructor throw.
        this.items = new ArrayList(list);
        this.index = index;
    }

    public List getItems() {
        return items;
    }

    public int getIndex() {
        return index;
    }

    public boolean equalsItems(List other) {
        return items.equals(other);
    }

    @Override
    public boolean equals(Object other) {
        // The index is not compared, so ItemList([a], 0) equals ItemList([a], 5). hashCode uses
        // only items to stay consistent with this.
        if (!(other instanceof ItemList))
            return false;
        return this.items.equals(((ItemList) other).items);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
