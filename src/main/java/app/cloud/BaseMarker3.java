/*
 * Declares an abstract class with no members, so subclasses inherit nothing from it.
 */
package app.cloud;

public abstract class BaseMarker3 {
}
