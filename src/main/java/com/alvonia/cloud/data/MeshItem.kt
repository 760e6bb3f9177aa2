package com.alvonia.cloud.data

/**
 * mesh 节点
 * key 键
 * hostname 主机名
 * hardware 硬件
 * macaddr mac
 * status 状态
 * timestamp 时间戳
 */
data class MeshItem(var key: String? = null ,
                    var hostname: String? = null,
                    var hardware: String? = null,
                    var macaddr: String? = null,
                    var status: String? = null,
                    var timestamp: Int? = null
): BaseData() {

    val name: String?
        get(){
            // Null only when hostname is null; an empty hostname is returned as is, so callers
            // needing a display label must handle empty themselves.
            return if(hostname != null){
                hostname
            } else null
        }
}
