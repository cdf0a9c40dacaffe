// Stand-in for the Amazon APS SDK perf events (app, fetch, impression, click, video-completed) that a perf model carries.
package aps.metrics

class AppPerfEvent(result: Int) : BaseMetricsEvent(result)
class FetchPerfEvent(result: Int) : BaseMetricsEvent(result)
class ImpressionPerfEvent(result: Int) : BaseMetricsEvent(result)
class ClickPerfEvent(result: Int) : BaseMetricsEvent(result)
class ViewableClickPerfEvent(result: Int) : BaseMetricsEvent(result)
