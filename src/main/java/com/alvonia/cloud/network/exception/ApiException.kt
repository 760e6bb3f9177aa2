/*
 * Exception holding an optional numeric code and message, both nullable.
 */
package com.alvonia.cloud.network.exception

class ApiException(val code: Int?, override val message: String?) : Exception()
