package app.cloud;

/**
 * Abstract base with no members; subclasses inherit only Object behaviour.
 */
public abstract class AbstractBase {
}
