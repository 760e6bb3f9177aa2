/*
 * Named entry with an optional index. The two-argument constructor leaves it unindexed with index
 * 0, and the three-argument one marks it indexed with the given index.
 */
package app.cloud;

public final class IndexedName extends EntryBase {
    public final int index;
    public final boolean indexed;
    public final String name;

    public IndexedName(int i, String str) {
        super(i);
        this.indexed = false;
        this.index = 0;
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isIndexed() {
        return this.indexed;
    }

    public IndexedName(int i, String str, int i2) {
        super(i);
        this.indexed = true;
        this.index = i2;
        this.name = str;
    }
}
