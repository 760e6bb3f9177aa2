/*
 * Holds three public static int fields with fixed initial values.
 */
package app.cloud;

public abstract class DimenRes {
   public static int dimenLarge = 2131165297;
   public static int dimenMedium = 2131165296;
   public static int dimenSmall = 2131165295;
}
