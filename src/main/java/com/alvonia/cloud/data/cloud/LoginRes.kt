/*
 * Holds the nullable fields of a login response, including tokens, uid and contact details, and
 * picks one contact value as the account name.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class LoginRes(
    var avatar: String? = null,
    var nickname: String? = null,
    var refreshtoken: String? = null,
    var token: String? = null,
    var uid: Long? = null,
    var email: String? = null,
    var phone: String? = null
) : BaseData() {

    /**
     * Prefers email over phone and treats an empty string as missing, so email "" with phone "123"
     * gives "123", and an empty or null value for both gives null.
     */
    fun getAccount(): String? {
        return if (email.isNullOrEmpty()) {
            if (phone.isNullOrEmpty()) {
                null
            } else {
                phone
            }
        } else {
            email
        }
    }

}
