/*
 * Wraps one MetricsModel and delegates equals and hashCode to it, so two events are equal exactly
 * when their models are.
 */
package aps.metrics

class MetricsEvent(val metricsEvent: MetricsModel) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetricsEvent) return false

        if (metricsEvent != other.metricsEvent) return false

        return true
    }

    override fun hashCode(): Int {
        return metricsEvent.hashCode()
    }

    override fun toString(): String {
        return "ApsMetricsEvent(metricsEvent=$metricsEvent)"
    }
}
