/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.cloud;

public abstract class TaskBase {
}
