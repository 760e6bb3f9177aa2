/*
 * Describes an upgrade offer with version, title, message and an Int force value.
 */
package com.alvonia.cloud.data.cloud

data class Upgrade(
    var force: Int? = null,
    var msg: String? = null,
    var title: String? = null,
    var version: String? = null
)
