/*
 * Declares an empty abstract base class with no members.
 */
package app.cloud;

public abstract class AbstractBase4 {
}
