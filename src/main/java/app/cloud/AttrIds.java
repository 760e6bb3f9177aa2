/*
 * Holds one mutable integer resource id for a layout attribute.
 */
package app.cloud;

public abstract class AttrIds {
    public static int attr__layout_constraintHeight_default = 2130969295;
}
