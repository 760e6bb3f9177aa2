/*
 * Declares an empty abstract class; subclasses inherit no fields or methods.
 */
package app.cloud;

public abstract class ViewHolderBase {}
