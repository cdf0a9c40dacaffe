/*
 * Holds one custom metrics event, made of a required name, an optional value and optional extra
 * JSON attributes, with equality over all three fields.
 */
package aps.metrics

import org.json.JSONObject

class CustomEventInfo(
    val extraAttrs: JSONObject?,
    val name: String,
    val value: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomEventInfo) return false

        if (name != other.name) return false
        if (value != other.value) return false
        // JSONObject does not override equals, so two separate extraAttrs objects with the same
        // content make the events unequal.
        if (extraAttrs != other.extraAttrs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (extraAttrs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApsMetricsCustomEventInfo(name=$name, value=$value, extraAttrs=$extraAttrs)"
    }
}
