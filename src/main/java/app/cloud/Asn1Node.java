/*
 * Declares an empty abstract base type with no members.
 */
package app.cloud;

public abstract class Asn1Node {
}
