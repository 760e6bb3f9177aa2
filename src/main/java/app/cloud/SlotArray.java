/*
 * Holds a growable array of object slots, backed by an AtomicReferenceArray held in a volatile
 * field. Reads beyond the end return null, and a write beyond the end first copies everything into
 * a larger array and then swaps it in.
 */
package app.cloud;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;

public final class SlotArray {
    @NotNull
    private volatile AtomicReferenceArray<Object> array;

    public SlotArray(int size) {
        super();
        this.array = new AtomicReferenceArray(size);
    }

    public final Object getSlot(int index) {
        AtomicReferenceArray current = this.array;
        int length = current.length();
        return index < length ? current.get(index) : null;
    }

    public final int size() {
        return this.array.length();
    }

    public final void setSlot(int index, Object value) {
        AtomicReferenceArray current = this.array;
        int length = current.length();
        if (index < length) {
            current.set(index, value);
            return;
        }

        // index is past the end: copy into a larger array
        AtomicReferenceArray grown = new AtomicReferenceArray(RangeUtils.coerceAtLeast(index + 1, length * 2));
        int i = 0;
        while (i < length) {
            int slot = i;
            i = slot + 1;
            grown.set(slot, current.get(slot));
        }

        grown.set(index, value);
        this.array = grown;
    }
}
