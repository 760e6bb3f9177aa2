/*
 * Declares an abstract base class with no fields, methods or behavior of its own.
 */
package app.cloud;

public abstract class AbstractHolder {}
