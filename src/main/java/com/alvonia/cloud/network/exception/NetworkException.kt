/*
 * Exception wrapping an underlying cause with an optional code and message.
 */
package com.alvonia.cloud.network.exception

class NetworkException(override val cause: Throwable?, val code: Int?, override val message: String?) : Exception()
