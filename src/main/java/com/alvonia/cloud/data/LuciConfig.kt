/*
 * Bundles main info, sauth and a language map, and builds langInfos from that map each time it is
 * read.
 */
package com.alvonia.cloud.data

import app.cloud.LabeledValue

data class LuciConfig(
    val main: MainInfo,
    val sauth : SAuth,
    val languages: Map<String, Any>
) : BaseData() {
    // 跳过含 "." 的键和非字符串值
    val langInfos: MutableList<LabeledValue>
        get() {
            // A fresh list is built on every read, so changes to a returned list never carry over
            // to the next read.
            val list = mutableListOf<LabeledValue>()
            languages?.let { maps ->
                for ((k, v) in maps) {
                    // For example, the entries "en" to "English" and "a.b" to "X" produce only
                    // LabeledValue("en", "English"), in the map's iteration order.
                    if(!k.contains(".") && v is String) {
                        list.add(LabeledValue(k, v))
                    }
                }
            }
            return list
        }
}
