/*
 * Mutable set base whose size is recomputed by computeSize on every read.
 */
package app.cloud

internal abstract class SizedAbstractSet : java.util.AbstractSet<Any?>(), MutableSet<Any?> {
    final override val size: Int
        get() = computeSize()

    abstract fun computeSize(): Int
}
