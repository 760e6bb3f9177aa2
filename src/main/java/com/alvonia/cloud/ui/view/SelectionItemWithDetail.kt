/*
 * Holds a selectable name and value plus a detail string for two-line selection rows. All three
 * fields take part in equals and in the multiply-by-31 hashCode, while position, which starts at
 * -1, is left out.
 */
package com.alvonia.cloud.ui.view

class SelectionItemWithDetail(val name: String, val value: Any, val detail: String) :
    IPositionItem {
    override var position: Int = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionItemWithDetail) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (detail != other.detail) return false

        return true
    }

    override fun hashCode(): Int {
        return (name.hashCode() * 31 + value.hashCode()) * 31 + detail.hashCode()
    }

    override fun toString(): String {
        return "SelectionItemWithDetail(name=$name, value=$value, detail=$detail)"
    }

}
