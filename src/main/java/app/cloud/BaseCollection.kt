/*
 * Declares an abstract read-only Collection of nullable elements, leaving all its members to
 * subclasses.
 */
package app.cloud

abstract class BaseCollection : Collection<Any?>
