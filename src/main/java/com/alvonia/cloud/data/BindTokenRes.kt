/*
 * Holds bind-token response fields. It does not extend BaseData, so it has no error field.
 * Equality compares all three fields, where two nulls count as equal. Hashing folds them with
 * multiplier 31, and a null contributes 0.
 */
package com.alvonia.cloud.data

data class BindTokenRes(
    var bindtoken: String? = null,
    var devtype: String? = null,
    var fuuid: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BindTokenRes) {
            return false
        }
        if (bindtoken != other.bindtoken) {
            return false
        }
        if (devtype != other.devtype) {
            return false
        }
        if (fuuid != other.fuuid) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = bindtoken?.hashCode() ?: 0
        result = result * 31 + (devtype?.hashCode() ?: 0)
        result = result * 31 + (fuuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BindTokenRes(bindtoken=$bindtoken, devtype=$devtype, fuuid=$fuuid)"
    }
}
