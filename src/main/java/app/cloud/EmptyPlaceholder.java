/*
 * Declares a final class with no members, which cannot be subclassed.
 */
package app.cloud;

public final class EmptyPlaceholder {
}
