/*
 * Declares an empty abstract class with no members to inherit.
 */
package app.cloud;

public abstract class ItemBindingBase2Alt {
}
