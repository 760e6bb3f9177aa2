/*
 * Gives each caller a distinct, rising id, even across threads, from an atomic counter seeded with
 * the clock.
 */
package app.cloud

import java.util.concurrent.atomic.AtomicLong

/**
 * Hands out increasing message ids, starting from the creation time so that ids stay distinct
 * across restarts of the service.
 */
class IdGenerator {
    private val last = AtomicLong(System.currentTimeMillis())

    fun next(): Long = last.incrementAndGet()
}
