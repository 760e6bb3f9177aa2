/*
 * Declares an empty abstract class that can only serve as a supertype.
 */
package app.cloud;

public abstract class PlaceholderBase {
}
