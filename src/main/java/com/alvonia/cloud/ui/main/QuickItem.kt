/*
 * Pairs a string id with a mutable ItemDetail as BaseData.
 */
package com.alvonia.cloud.ui.main

import com.alvonia.cloud.data.BaseData

data class QuickItem(val id: String, var detail: ItemDetail) : BaseData()
