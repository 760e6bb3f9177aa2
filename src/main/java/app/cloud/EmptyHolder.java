/*
 * Declares a final ApiClient subclass that adds nothing of its own.
 */
package app.cloud;

public final class EmptyHolder extends ApiClient {
}
