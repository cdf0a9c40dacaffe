// Stand-in for the Amazon APS SDK perf event base (ApsMetricsPerfEventBase): a result code and its JSON.
package aps.metrics

import org.json.JSONObject
import strings.StringUtil

open class BaseMetricsEvent(private val code: Int) {
    open fun getResult(): Int = code
    open fun toJson(): JSONObject = JSONObject().put("r", StringUtil.resultName(getResult()))
}
