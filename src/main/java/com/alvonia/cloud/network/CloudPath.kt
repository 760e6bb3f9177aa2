/*
 * Each constant holds only the tail of a path. The enum names do not always mirror that tail:
 * ACC_GET_CODE is account/sms/code, and ACC_FORGET_VERIFY is account/forget/sms/verify.
 */
package com.alvonia.cloud.network

/**
 * Paths of the cloud API (`POST user/v1/{path}`) that the code names by constant; the others are
 * written out where they are used. The cloud stand-in serves the same paths.
 */
enum class CloudPath(val path: String) {
    ACC_LOGIN("account/login"),
    ACC_CODE_LOGIN("account/login/code"),
    ACC_GET_CODE("account/sms/code"),
    ACC_VERIFY("account/sms/verify"),
    ACC_SET_PWD("account/setpwd"),
    ACC_LOGOUT("account/logout"),
    ACC_CHANGE_PWD("account/changepwd"),
    /**
     * The four ACC_CHANGE_ paths come in code/verify pairs, one pair for the old side and one for
     * the new.
     */
    ACC_CHANGE_OLD_CODE("account/change/old/code"),
    ACC_CHANGE_OLD_VERIFY("account/change/old/verify"),
    ACC_CHANGE_NEW_CODE("account/change/new/code"),
    ACC_CHANGE_NEW_VERIFY("account/change/new/verify"),
    ACC_FORGET_VERIFY("account/forget/sms/verify"),
    ACC_FORGET_RESET("account/forget/reset"),
    ACC_REFRESH_TOKEN("account/refreshtoken"),
    IOT_CERT("iot/cert"),
    DEVICE_LIST("device/list"),
    DEVICE_SET_INFO("device/setinfo"),
    DEVICE_BIND_SN("device/bind/sn"),
    /**
     * This path is kept separate from DEVICE_BIND_SN's, and the two differ only by "try".
     */
    DEVICE_TRY_BIND_SN("device/trybind/sn"),
    DEVICE_SHARE_ADD("device/share/add"),
    DEVICE_SHARE_DELETE("device/share/delete"),
    DEVICE_SHARE_LIST("device/share/list"),
}
