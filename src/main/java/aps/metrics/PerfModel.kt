/*
 * A mutable performance model of type "p" that collects optional fields and sub-events. `toJson`
 * writes only the non-null ones under short keys, with each sub-event nested as its own JSON.
 */
package aps.metrics

import org.json.JSONObject

class PerfModel : MetricsModel() {
    var source: String? = null
    var sessionId: String? = null
    var networkName: String? = null
    var bidInfo: String? = null
    var visibleFlag: Boolean? = null
    var adFormat: String? = null
    var creativeId: String? = null
    var bidEvent: PerfAaxBidEvent? = null
    var appEvent: AppPerfEvent? = null
    var fetchEvent: FetchPerfEvent? = null
    var impressionEvent: ImpressionPerfEvent? = null
    var clickEvent: ClickPerfEvent? = null
    var viewableClickEvent: ViewableClickPerfEvent? = null

    override fun getMetricType(): String {
        return "p"
    }

    override fun isSendable(): Boolean {
        // Sendable only when a bid or app event is attached. Fetch, impression or click events
        // alone leave it unsendable.
        return bidEvent != null || appEvent != null
    }

    /**
     * `source`, `sessionId` and `adFormat` are all set separately, but `source` and `sessionId`
     * are never written here. "t" is always present.
     */
    override fun toJson(): JSONObject {
        val root = JSONObject()
        root.put("t", this.timestamp)
        networkName?.let {
            root.put("nw", it)
        }
        bidInfo?.let {
            root.put("bi", it)
        }
        creativeId?.let {
            root.put("ci", it)
        }
        visibleFlag?.let {
            root.put("vf", it)
        }
        adFormat?.let {
            root.put("af", it)
        }
        bidEvent?.let {
            root.put("be", it.toJson())
        }
        appEvent?.let {
            root.put("ae", it.toJson())
        }
        fetchEvent?.let {
            root.put("fe", it.toJson())
        }
        impressionEvent?.let {
            root.put("ie", it.toJson())
        }
        clickEvent?.let {
            root.put("ce", it.toJson())
        }
        viewableClickEvent?.let {
            root.put("vce", it.toJson())
        }
        return root
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerfModel) return false

        // Equality uses only `networkName`, so models with the same network name but different
        // events compare equal. Two models with null names are also equal.
        if (networkName != other.networkName) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: a null `networkName` hashes to 0.
        return networkName?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ApsMetricsPerfModel(networkName=$networkName)"
    }
}
