package com.alvonia.cloud.data.switches

data class VlanConfigRes(
    var enabled: Int? = null, //0,1 disable VLAN/enable VLAN
    var total: Int? = null, //VLAN quantity
    var vid: MutableList<Int>? = null, //VID
    var desc: MutableList<String>? = null,
    var taggedport: MutableList<Long>? = null, //Tagged ports use binary bit 1 to indicate, such as port1 and port2 tag, binary is xxx000011, converted to decimal is 3
    var untagport: MutableList<Long>? = null, //Untagged ports are represented by binary 1, such as port1 and port2 untag, binary is xxx000011, converted to decimal is 3
) {
    /**
     * Despite the name, this is the longest of the four lists, so a short or missing list never
     * drops entries; with all lists null it is 0.
     */
    private fun getPortCount(): Int {
        return listOf(
            this.vid?.size, this.desc?.size, this.taggedport?.size, this.untagport?.size
        ).maxOf { it ?: 0 }
    }

    /**
     * Turns parallel lists into one VlanInfo per index; positions past a shorter list get null for
     * that field.
     */
    fun getVlanConfigList(): MutableList<VlanInfo> {
        val list: MutableList<VlanInfo> = mutableListOf()
        for (index in 0..<getPortCount()) {
            val vlanInfo = VlanInfo(
                vidx = index + 1,
                vid = vid?.getOrNull(index),
                desc = desc?.getOrNull(index),
                taggedport = taggedport?.getOrNull(index),
                untagport = untagport?.getOrNull(index),
            )
            list.add(vlanInfo)
        }
        return list
    }
}
