package com.alvonia.cloud.data

/**
 * Change request for one group: every field is optional and left null by default, so a caller
 * fills only the operations it wants applied. The add and del lists each carry a set of changes,
 * and dnsrule carries the rule list as a JSON string, not a typed object.
 */
data class GroupSetConfig(
    var name: String? = null,

    /**
     * 设置组的描述
     */
    var desc: String? = null,

    /**
     * 添加设备到用户组
     * 设备信息包含如下属性：
     * mac 设备的MAC地址
     * upmantd 是否允许穿越
     */
    var add_devlist: MutableList<GroupDev>? = null,

    /**
     * 删除用户组里面的设备
     * 参数为设备MAC地址列表
     */
    var del_maclist: MutableList<String>? = null,

    /**
     * 立即将该组设备本公开的网络禁用 :：无论是否在当前时间生效，调用立即生效
     */
    var block: Int? = null,

    /**
     * 设置该组设备从此刻起是允许访问公开网络
     */
    var unblock: Int? = null,

    /**
     * 设置该组计划
     */
    var schedule: ClientSchedule? = null,

    /**
     * 添加 URL 到计划白名单 ：SiteFilterRule
     * 参数：
     * ipgrp_addr 主机或ipgrp名称
     */
    var add_whitelist: MutableList<String>? = null,

    /**
     * 从计划白名单中删除URL ：SiteFilterRule
     * 参数：
     * ipgrp_addr 主机或ipgrp名称
     */
    var del_whitelist: MutableList<String>? = null,

    /**
     * 添加 URL 到黑名单 ：SiteFilterRule
     * 参数：
     * ipgrp_addr 主机或ipgrp名称
     */
    var add_blacklist: MutableList<String>? = null,

    /**
     * 从黑名单中删除URL ：SiteFilterRule
     * 参数：
     * ipgrp_addr 主机或ipgrp名称
     */
    var del_blacklist: MutableList<String>? = null,

    /**
     * 配置家长控制规则列表
     * 参数：
     * {"rules":[{"blacklist":false,"enable":1,"host":"www.baidu.com","type":"dstaddr"}]}
     */
    var dnsrule: String? = null
): BaseData()
