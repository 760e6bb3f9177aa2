/*
 * Holds four public static int fields with fixed initial values.
 */
package app.cloud;

public abstract class StringRes {
   public static int textRes1 = 2131820550;
   public static int textRes2 = 2131820827;
   public static int textRes3 = 2131820839;
   public static int textRes4 = 2131820840;
}
