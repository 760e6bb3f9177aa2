/*
 * Empty abstract class with no members; it serves only as a type.
 */
package app.cloud;

public abstract class BaseMarkerA {}
