/*
 * Another memberless abstract class, usable only as a superclass or type.
 */
package app.cloud;

public abstract class StubBaseAlt {
}
