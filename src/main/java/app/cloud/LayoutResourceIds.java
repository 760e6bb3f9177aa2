/*
 * Holds one layout resource identifier in a mutable static field.
 */
package app.cloud;

public abstract class LayoutResourceIds {

    public static int layoutId = 2131493246;
}
