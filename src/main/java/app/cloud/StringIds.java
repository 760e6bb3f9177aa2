/*
 * Holds one mutable integer resource id for a string.
 */
package app.cloud;

public abstract class StringIds {
    public static int abc_action_bar_home_description = 2131689472;
}
