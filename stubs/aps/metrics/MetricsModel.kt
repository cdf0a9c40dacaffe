// Stand-in for the Amazon APS SDK metrics base model (ApsMetricsModel): a timestamped model whose type key and JSON make one metrics event.
package aps.metrics

import org.json.JSONObject

abstract class MetricsModel {
    val timestamp: Long = System.currentTimeMillis()
    abstract fun getMetricType(): String
    abstract fun isSendable(): Boolean
    abstract fun toJson(): JSONObject
    open fun includesDeviceInfo(): Boolean = true
    fun eventKey(): String = getMetricType()
    fun eventValue(): Any = toJson()
}
