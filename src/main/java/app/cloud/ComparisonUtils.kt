/*
 * Compares nullable values with null sorting first, and wraps the standard natural-order
 * comparator.
 */
@file:JvmName("ComparisonUtils")

package app.cloud

public fun <T : Comparable<T>> Comparable<T>?.compareNullable(other: T?): Int {
    return when {
        // Two nulls, or one shared instance, give 0 before any null check.
        this === other -> 0
        this == null -> -1
        other == null -> 1
        else -> this.compareTo(other)
    }
}

@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder<T>()
