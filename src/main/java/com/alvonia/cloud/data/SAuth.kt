/*
 * Carries a single nullable salt string, which defaults to null.
 */
package com.alvonia.cloud.data

data class SAuth(var salt: String? = null): BaseData()
