/*
 * Declares an empty final class with no declared members.
 */
package app.cloud;

public final class Constants {
}
