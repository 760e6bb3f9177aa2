/*
 * Callbacks for handling a connection type click and supplying an Intent.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent

interface OnServerListener {
    fun clickConnections(type: String)
    fun createNewIntent(): Intent
}
