package com.alvonia.cloud.ui.settings.wifi

/**
 * Interface for data change callback
 */
interface OnChangeListener {
    // Called when an input has changed.
    fun inputChanged()

    // Called when the page content is ready.
    fun onReady()
}
