/*
 * Holds one device snapshot: host name and address, nine numbered wireless slots plus a WDS entry,
 * host network, speed and online status, and a map and a list of WirelessItem. Every property is
 * mutable and defaults to null, so an empty instance is valid. equals and hashCode are
 * hand-written over the same fields in the same order, so any field added to one must be added to
 * the other.
 */
package com.alvonia.cloud.data

data class DevInfo(
  var hostname: String? = null,
  var ipaddr: String? = null,
  var smartConnect: Boolean? = null,
  var wlan00: WirelessInfo? = null,
  var wlan10: WirelessInfo? = null,
  var wlan20: WirelessInfo? = null,
  var wlan02: WirelessInfo? = null,
  var wlan12: WirelessInfo? = null,
  var wlan22: WirelessInfo? = null,
  var wlan01: WirelessInfo? = null,
  var wlan11: WirelessInfo? = null,
  var wlan21: WirelessInfo? = null,
  var hostNetwork: HostNetworkInfo? = null,
  var wds: WirelessInfo? = null,

  var speed: OnlineInfo? = null,
  var onlineInfo: OnlineStatusInfo? = null,

 var wlanMap: Map<String, com.alvonia.cloud.data.WirelessItem>? = null,
  var allWirelessSorted: List<com.alvonia.cloud.data.WirelessItem>? = null,
) : BaseData() {

  // allWirelessSorted is not part of equality or the hash code
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing runtime classes instead of using an is check means a subclass instance never
    // equals a plain DevInfo.
    if (javaClass != other?.javaClass) return false

    // The class check above makes this cast always succeed.
    other as DevInfo

    if (hostname != other.hostname) return false
    if (ipaddr != other.ipaddr) return false
    if (smartConnect != other.smartConnect) return false
    if (wlan00 != other.wlan00) return false
    if (wlan10 != other.wlan10) return false
    if (wlan20 != other.wlan20) return false
    if (wlan02 != other.wlan02) return false
    if (wlan12 != other.wlan12) return false
    if (wlan22 != other.wlan22) return false
    if (wlan01 != other.wlan01) return false
    if (wlan11 != other.wlan11) return false
    if (wlan21 != other.wlan21) return false
    if (hostNetwork != other.hostNetwork) return false
    if (wds != other.wds) return false
    if (speed != other.speed) return false
    if (onlineInfo != other.onlineInfo) return false
    // Map equality compares entries rather than identity, so two distinct maps with equal keys and
    // values match.
    if (wlanMap != other.wlanMap) return false

    return true
  }

  override fun hashCode(): Int {
    // A null field contributes 0, so an instance with every field null hashes to 0.
    var result = hostname?.hashCode() ?: 0
    // Each step multiplies by 31 and adds the next field's hash, letting Int overflow wrap; with
    // only hostname set to hash h, the result is h times 31 to the 16th, wrapped.
    result = 31 * result + (ipaddr?.hashCode() ?: 0)
    result = 31 * result + (smartConnect?.hashCode() ?: 0)
    result = 31 * result + (wlan00?.hashCode() ?: 0)
    result = 31 * result + (wlan10?.hashCode() ?: 0)
    result = 31 * result + (wlan20?.hashCode() ?: 0)
    result = 31 * result + (wlan02?.hashCode() ?: 0)
    result = 31 * result + (wlan12?.hashCode() ?: 0)
    result = 31 * result + (wlan22?.hashCode() ?: 0)
    result = 31 * result + (wlan01?.hashCode() ?: 0)
    result = 31 * result + (wlan11?.hashCode() ?: 0)
    result = 31 * result + (wlan21?.hashCode() ?: 0)
    result = 31 * result + (hostNetwork?.hashCode() ?: 0)
    result = 31 * result + (wds?.hashCode() ?: 0)
    result = 31 * result + (speed?.hashCode() ?: 0)
    result = 31 * result + (onlineInfo?.hashCode() ?: 0)
    result = 31 * result + (wlanMap?.hashCode() ?: 0)
    return result
  }
}
