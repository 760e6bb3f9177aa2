/*
 * Abstract class without fields or methods, so it carries no state.
 */
package app.cloud;

public abstract class AbstractStubC {
}
