/*
 * Unlike Method, the values here are bare snake_case names with no group prefix. Most come in
 * get_/set_ pairs over one setting.
 */
package com.alvonia.cloud.network

/**
 * The switch's methods, sent as RequestDataSwitch.method through the cloud's device/msg/push.
 * The switch stand-in answers the same strings.
 */
enum class SwitchMethod(val method: String) {
    GET_SYSTEM_INFO("get_system_info"),
    SET_SYSTEM_INFO("set_system_info"),
    /**
     * The port has four reads (info, status, conf and statistic), but only its conf has a SET_
     * partner.
     */
    GET_PORT_INFO("get_port_info"),
    GET_PORT_STATUS("get_port_status"),
    GET_PORT_CONF("get_port_conf"),
    SET_PORT_CONF("set_port_conf"),
    GET_PORT_STATISTIC("get_port_statistic"),
    GET_RATE_LIMIT("get_rate_limit"),
    SET_RATE_LIMIT("set_rate_limit"),
    /**
     * The PoE status has no setter, unlike the PoE conf and the PoE watchdog conf.
     */
    GET_POE_STATUS("get_poe_status"),
    GET_POE_CONF("get_poe_conf"),
    SET_POE_CONF("set_poe_conf"),
    GET_POEWDT_CONF("get_poewdt_conf"),
    SET_POEWDT_CONF("set_poewdt_conf"),
    GET_STORM("get_storm"),
    SET_STORM("set_storm"),
    GET_FEATURE("get_feature"),
    GET_VLAN("get_vlan"),
    SET_VLAN("set_vlan"),
    GET_VLAN_PORT("get_vlan_port"),
    SET_VLAN_PORT("set_vlan_port"),
    GET_IP_MSG("get_ip_msg"),
    SET_IP_MSG("set_ip_msg"),
    GET_LOOPBACK_DETECT("get_loopback_detect"),
    SET_LOOPBACK_DETECT("set_loopback_detect"),
    GET_JUMBO("get_jumbo"),
    SET_JUMBO("set_jumbo"),
    /**
     * SET_ACCOUNT and REBOOT have no get_ partner.
     */
    SET_ACCOUNT("set_account"),
    REBOOT("reboot"),
}
