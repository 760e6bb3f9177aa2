/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.cloud;

public final class BindingConstants {}
