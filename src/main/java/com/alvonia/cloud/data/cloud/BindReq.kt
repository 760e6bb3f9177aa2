/*
 * Carries a device id, optional credentials and two integer flags for a bind request.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class BindReq(var devid:String? = null,
                   var username:String? = null, var password:String? = null,
                   var diffdev:Int? = null, var auto:Int? = null): BaseData(){

    /**
     * 是否为本地绑定
     * 本地绑定时，username和password需全为空
     */
    fun bindLocal():Boolean{
        // Null and empty strings count alike here.
        return (username.isNullOrEmpty() && password.isNullOrEmpty())
    }
}
