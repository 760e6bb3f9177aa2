/*
 * Holds one public static int identifier value; it is not final, so any code can reassign it.
 */
package app.cloud;

public abstract class LayoutIds {
    public static int resourceId = 2131493008;

}
