/*
 * Receives a nullable result on success, or a code and message on error.
 */
package com.alvonia.cloud.network.response

interface ResponseCallback<T> {
    fun onSuccess(resResult: T?)
    fun onError(code: Int?, msg: String?)
}
