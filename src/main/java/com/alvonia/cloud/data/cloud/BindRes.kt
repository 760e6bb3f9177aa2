/*
 * Wraps the Iot part of a bind result, null when absent.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class BindRes(var iot:Iot? = null): BaseData()
