/*
 * Static helpers for containers backed by primitive arrays: binary searches over a sorted prefix,
 * a null-tolerant equality test, shared empty arrays, and size rounding for array growth.
 */
package app.cloud;

public abstract class ArrayUtils {

    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches only the first size entries, which must be in ascending order. Returns the index of
     * a match, or the bitwise complement of the insertion point when there is none; {1,3,5}
     * searched for 4 ends with lo = 2 and returns ~2, which is -3.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi exceeds
            // Integer.MAX_VALUE.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    public static int binarySearchLong(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    public static boolean equalObjects(Object lhs, Object rhs) {
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    /**
     * Returns the smallest value of the form 2^i - 12, for i from 4 to 31, that is at least need.
     * Need 21 passes over 4 and 20 and returns 52; a need larger than every candidate comes back
     * unchanged.
     */
    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            int max = (1 << i) - 12;
            if (need <= max) return max;
        }
        return need;
    }

    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }
}
