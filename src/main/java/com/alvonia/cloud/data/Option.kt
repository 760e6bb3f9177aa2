/*
 * Describes a port option with three port-category lists and an optional label for its text form.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.Expose

data class Option(var inet_ports: String? = null, var iptv_ports: String? = null, var voip_ports: String? = null,
    @Expose var display_name: String? = null
) : BaseData() {
    /**
     * Returns the first non-empty field, in the order iptv, inet, voip; iptv "" and inet "1,2"
     * gives "1,2".
     */
    fun getPortValue(): String? {
        if (iptv_ports.isNullOrEmpty().not()){
            return iptv_ports
        }
        if (inet_ports.isNullOrEmpty().not()){
            return inet_ports
        }
        if (voip_ports.isNullOrEmpty().not()){
            return voip_ports
        }
        return null
    }

    fun isInetPort(): Boolean {
        return inet_ports.isNullOrEmpty().not()
    }

    fun isIptvPort(): Boolean {
        return iptv_ports.isNullOrEmpty().not()
    }

    fun isVoIPPort(): Boolean {
        return voip_ports.isNullOrEmpty().not()
    }

    override fun toString(): String {
        // Any non-null display_name wins, even an empty one; otherwise the chosen port value or
        // "".
        return if ( display_name == null ){
            getPortValue() ?: ""
        } else {
            return  display_name ?: ""
        }
    }
}
