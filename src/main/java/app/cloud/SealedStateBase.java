package app.cloud;

/**
 * Empty abstract base with no members; subclasses share only the type.
 */
public abstract class SealedStateBase {
}
