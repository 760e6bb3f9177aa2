/*
 * Declares an empty abstract type that has no members or behavior.
 */
package app.cloud;

public abstract class EmptyBindingB {}
