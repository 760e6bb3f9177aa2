/*
 * Declares an abstract class with no members.
 */
package app.cloud;

public abstract class EmptyAbstractBase {
}
