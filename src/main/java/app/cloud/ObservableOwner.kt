/*
 * Subscribes with a CloudObserver built from the callbacks, then registers that observer with the
 * owner for disposal.
 */
package app.cloud

import com.alvonia.cloud.network.DisposableOwner
import io.reactivex.Observable

/**
 * Subscribes a cloud reply to success and error, and hands the subscription to owner, which
 * disposes it with its own lifetime.
 */
fun <T> Observable<T>.subscribeWithOwner(
    owner: DisposableOwner?,
    success: (response: Any?) -> Unit,
    error: ((code: Int, message: String?) -> Unit)?
) {
    val observer = CloudObserver.FACTORY.ofData(success, error)
    subscribe(observer)
    // With a null owner, nothing here ever disposes the subscription.
    owner?.autoDispose(observer)
}
