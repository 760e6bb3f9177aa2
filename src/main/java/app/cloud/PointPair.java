/*
 * Holds an integer key, a data array and two result points on the same row y.
 */
package app.cloud;

public final class PointPair {
    public final int[] data;
    public final int key;
    public final ResultPoint[] points;

    public PointPair(int key, int[] data, int p0x, int p1x, int y) {
        this.key = key;
        this.data = data;
        this.points = new ResultPoint[]{new ResultPoint(p0x, y), new ResultPoint(p1x, y)};
    }

    public ResultPoint[] getPoints() {
        return this.points;
    }

    public int[] getData() {
        return this.data;
    }

    public int getKey() {
        return this.key;
    }

    /**
     * Equality and hash code use only the key, so two pairs with the same key but different data
     * or points are equal in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PointPair)) {
            return false;
        }
        return this.key == ((PointPair) o).key;
    }

    @Override
    public int hashCode() {
        return this.key;
    }
}
