/*
 * Declares an empty abstract class that has no members.
 */
package app.cloud;

public abstract class SettingsBindingBase {
}
