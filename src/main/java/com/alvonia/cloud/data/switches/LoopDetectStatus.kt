/*
 * Wraps one nullable Int, so each entry of LoopDetectConfig.status becomes one object.
 */
package com.alvonia.cloud.data.switches

data class LoopDetectStatus(
    var status: Int? = null)
