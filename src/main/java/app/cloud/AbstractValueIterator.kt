/*
 * Lazy iterator base. hasNext and next pull one value at a time by running the subclass's
 * computeNext, which must finish by calling setNext or done. A value is handed out once, and state
 * then returns to 0 so the following call computes again.
 */
package app.cloud

// state: 0 = not computed, 1 = value ready, 2 = done, 3 = computing/failed
public abstract class AbstractValueIterator: Iterator<Any?> {
    var state: Int = 0
    var value: Any? = null
    fun tryComputeNext(): Boolean {
        // State is set to 3 before computeNext runs. If computeNext throws, or calls neither
        // setNext nor done, the state stays 3 and later hasNext calls throw.
        state = 3
        computeNext()
        return state == 1
    }

    abstract fun computeNext()
    fun setNext(value: Any?) {
        this.value = value
        state = 1
    }

    fun done() {
        state = 2
    }

    public override fun hasNext(): Boolean {
        val state = state
        if (state == 0) {
            return tryComputeNext()
        } else if (state == 2) {
            return false
        } else if (state == 1) {
            return true
        } else throw IllegalArgumentException("hasNext called when the iterator is in the FAILED state.")
    }

    public override fun next(): Any? {
        val state = state
        if (state == 1) {
            this.state = 0
            return value
        } else if (state == 2) {
            throw (NoSuchElementException())
        } else {
            if (tryComputeNext()) {
                this.state = 0
                return value
            } else {
                throw (NoSuchElementException())
            }
        }
    }

}
