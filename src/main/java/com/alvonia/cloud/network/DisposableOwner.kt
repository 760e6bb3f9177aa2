/*
 * Contract for receiving RxJava Disposables through a single callback method.
 */
package com.alvonia.cloud.network

import io.reactivex.disposables.Disposable

interface DisposableOwner {

    fun autoDispose(d: Disposable)

}
