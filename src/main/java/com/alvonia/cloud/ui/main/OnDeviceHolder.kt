/*
 * Callbacks that update paging state with the current page and whether more pages remain, or reset
 * loading.
 */
package com.alvonia.cloud.ui.main

interface OnDeviceHolder {

    fun updateAdapterLoadingStatus(currentPage: Int, hasMore: Boolean)

    fun resetLoadingStatus()

}
