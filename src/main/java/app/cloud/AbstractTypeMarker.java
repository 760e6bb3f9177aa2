/*
 * Declares an empty abstract class that adds no state or behavior of its own.
 */
package app.cloud;

public abstract class AbstractTypeMarker {}
