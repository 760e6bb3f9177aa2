package app.cloud;

/**
 * Declares no members; subclasses inherit nothing beyond Object from it.
 * Empty abstract base with no members, so subclasses inherit nothing from it.
 * Abstract class with no members; it can only be used through subclasses.
 */
public abstract class EmptyBase {
}
