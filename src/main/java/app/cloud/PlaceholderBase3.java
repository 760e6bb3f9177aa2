/*
 * Empty abstract class with no members or behaviour.
 */
package app.cloud;

public abstract class PlaceholderBase3 {
}
