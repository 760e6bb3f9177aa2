/*
 * Wraps another iterator and casts each element it returns to Map.Entry; hasNext and remove pass
 * straight through to the wrapped iterator.
 */
package app.cloud;

import java.util.Iterator;
import java.util.Map;

public class EntryIterator implements Iterator {
    public Iterator iterator;

    public EntryIterator(Iterator it) {
        this.iterator = it;
    }

    @Override
    public Map.Entry next() {
        // An element that is not a Map.Entry throws ClassCastException here.
        Map.Entry entry = (Map.Entry) this.iterator.next();
        entry.getValue();
        return entry;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public void remove() {
        this.iterator.remove();
    }
}
