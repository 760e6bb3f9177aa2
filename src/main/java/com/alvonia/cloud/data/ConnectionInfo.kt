/*
 * Holds four nullable connection strings and, unlike its siblings, has no supertype.
 */
package com.alvonia.cloud.data

data class ConnectionInfo(
    var user_name: String? = null,
    var peerip: String? = null,
    var tunnelip: String? = null,
    var latest_handshake: String? = null
)
