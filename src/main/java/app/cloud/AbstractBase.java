package app.cloud;

/**
 * Has no members; subclasses take only its type from it.
 */
public abstract class AbstractBase {
}
