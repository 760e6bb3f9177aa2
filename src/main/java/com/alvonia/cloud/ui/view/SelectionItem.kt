/*
 * Pairs a display name with any value for selection lists. equals and hashCode use only name and
 * value, so position, which starts at -1, never affects equality or hashing.
 */
package com.alvonia.cloud.ui.view

class SelectionItem(val name: String, val value: Any) : IPositionItem {
    override var position: Int = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionItem) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode() * 31 + value.hashCode()
    }

    override fun toString(): String {
        return "SelectionItem(name=$name, value=$value)"
    }
}
