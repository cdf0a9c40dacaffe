/*
 * A bid performance event holding a result code and host name, which adds "h" and, when set, "rf"
 * to the base class's JSON.
 */
package aps.metrics

import org.json.JSONObject
import strings.StringUtil
import util.ResultCodeUtil

class PerfAaxBidEvent(@JvmField val result: Int, val hostname: String) : BaseMetricsEvent(result) {
    /**
     * Written as "rf" only when set, and left out of equals and hashCode, so events differing only
     * in this flag compare equal.
     */
    var refreshFlag: Boolean? = null

    override fun getResult(): Int {
        return result
    }

    override fun toJson(): JSONObject {
        val root = super.toJson()
        root.put("h", hostname)
        refreshFlag?.let {
            root.put("rf", it)
        }
        return root
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerfAaxBidEvent) return false
        if (result != other.result) return false
        if (hostname != other.hostname) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the ResultCodeUtil hash of the result with the hostname hash, using the same
        // two fields that equals checks.
        var result1 = ResultCodeUtil.hashOf(result)
        result1 = 31 * result1 + hostname.hashCode()
        return result1
    }

    override fun toString(): String {
        return "ApsMetricsPerfAaxBidEvent(result=${StringUtil.resultName(result)}, hostname=$hostname)"
    }
}
