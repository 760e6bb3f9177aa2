/*
 * Empty abstract base type with no members; any state or behavior comes from its subclasses.
 */
package app.cloud;

public abstract class BaseItemState {
}
