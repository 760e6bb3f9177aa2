/*
 * Holds one port's VLAN settings: its PVID, ingress filter value and an optional port bitmap.
 */
package com.alvonia.cloud.data.switches

data class VlanPortConfig(
    var pvid: Int? = null,
    var ingressfilter: Int? = null,
    var portbitmap: Long? = null, //暂时没使用//这是个15位的二进制值,只需要前10位有值，从左到右第1位代表port10,第二位代表port9,....第10位代表port1,每个位的值有2个，0代表未选中，1代表选中
) {}
