/*
 * Declares an abstract class with no members, usable only as a supertype.
 */
package app.cloud;

public abstract class BindingStub {}
