/*
 * Subclass of AsnObject that declares no members of its own.
 */
package app.cloud;

public abstract class AbstractRecyclerAdapter extends AsnObject {
}
