/*
 * Declares an abstract class with no fields or methods of its own.
 */
package app.cloud;

public abstract class AbstractMarkerBaseThree {
}
