package app.cloud;

/**
 * Has no members; subclasses take only its type from it.
 * Abstract base with no members; subclasses inherit only Object behaviour.
 */
public abstract class AbstractBase {
}
