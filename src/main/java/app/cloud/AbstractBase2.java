/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package app.cloud;

public abstract class AbstractBase2 {
}
