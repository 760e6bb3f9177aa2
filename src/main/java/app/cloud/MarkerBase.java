/*
 * Declares an abstract class with no members; it can be subclassed but never instantiated
 * directly.
 */
package app.cloud;

public abstract class MarkerBase {
}
