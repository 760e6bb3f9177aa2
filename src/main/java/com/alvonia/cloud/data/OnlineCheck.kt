/*
 * Carries the known and online interface lists plus a status string.
 */
package com.alvonia.cloud.data

data class OnlineCheck(
    val known_interfaces: List<String>,

    val online_interfaces: java.util.ArrayList<String>,

    val status: String,
): BaseData(){
    fun isStatusOnline(): Boolean{
        // The match is exact and case-sensitive, so any other text counts as not online.
        return status == "ONLINE"
    }
}
