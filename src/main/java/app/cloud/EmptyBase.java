package app.cloud;

/**
 * Declares no members; subclasses inherit nothing beyond Object from it.
 */
public abstract class EmptyBase {
}
