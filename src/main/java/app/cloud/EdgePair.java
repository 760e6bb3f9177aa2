/*
 * Abstract holder of two ints, left and right, read through getters.
 */
package app.cloud;

public abstract class EdgePair {

    public int left;

    public int right;

    public int getRight() {
        return this.right;
    }

    public int getLeft() {
        return this.left;
    }
}
