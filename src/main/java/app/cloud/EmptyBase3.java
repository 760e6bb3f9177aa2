/*
 * Declares an abstract class that has no members.
 */
package app.cloud;

public abstract class EmptyBase3 {}
