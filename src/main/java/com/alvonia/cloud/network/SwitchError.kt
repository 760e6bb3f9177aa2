/*
 * Uses the 20xxx range: 20001 for the password and 20101–20105 for VLAN changes.
 */
package com.alvonia.cloud.network

/**
 * Codes a switch returns in ResponseData.error.code.
 */
enum class SwitchError(val code: Int) {
    PASSWORD_ERROR(20001),
    VLAN_NOT_EXIST(20101),
    VLAN_EXIST(20102),
    VLAN_EXCEED_LIMIT(20103),
    VLAN_IN_USE(20104),
    VLAN_DELETE_PREVENT(20105),
}
