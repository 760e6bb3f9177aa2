/*
 * Holds one theme resource identifier in a mutable static field.
 */
package app.cloud;

public abstract class ThemeResourceIds {

    public static int themeId = 2130968977;
}
