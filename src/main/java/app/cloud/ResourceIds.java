/*
 * Two public static int values; neither is final, so any code may reassign them at run time.
 */
package app.cloud;

public abstract class ResourceIds {
    public static int textAppearanceResId = 2131297072;
    public static int colorResId = 2131297742;
}
