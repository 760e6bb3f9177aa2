/*
 * Sorts DeviceItem objects by their pin-to-top index through a null-tolerant comparison helper.
 */
package app.cloud;

import com.alvonia.cloud.data.DeviceItem;

import java.util.Comparator;

public final class PinToTopComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        // Passing right before left inverts the helper's argument order, reversing the resulting
        // sort.
        return ComparisonUtils.compareNullable(
                ((DeviceItem) right).getPinToTopIndex(),
                ((DeviceItem) left).getPinToTopIndex());
    }
}
