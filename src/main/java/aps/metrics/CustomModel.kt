/*
 * Wraps a CustomEventInfo as a metrics model of type "c" that is always sendable and serializes it
 * to short JSON keys.
 */
package aps.metrics

import org.json.JSONObject

class CustomModel(val event: CustomEventInfo) : MetricsModel() {
    override fun getMetricType(): String {
        return "c"
    }

    override fun isSendable(): Boolean {
        return true
    }

    override fun toJson(): JSONObject {
        val root = JSONObject()
        root.apply {
            put("n", event.name)
            // The time is read on each call, so two `toJson` calls can give different "t" values.
            // The "vl" and "ext" keys appear only when non-null.
            put("t", System.currentTimeMillis())
            event.value?.let {
                put("vl", it)
            }
            event.extraAttrs?.let {
                put("ext", it)
            }
        }
        return root
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomModel) return false

        // Equality and hash depend only on the wrapped event, never on a time.
        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    override fun toString(): String {
        return "ApsMetricsCustomModel(event=$event)"
    }
}
