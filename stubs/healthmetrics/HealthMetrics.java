// Stand-in for datatransport's ClientMetrics.
package healthmetrics;

import java.util.List;

public class HealthMetrics {
    public final Object timeWindow;
    public final List<Object> sourceMetrics;
    public final Object globalMetrics;
    public final String appNamespace;

    public HealthMetrics(Object timeWindow, List<Object> sourceMetrics, Object globalMetrics, String appNamespace) {
        this.timeWindow = timeWindow;
        this.sourceMetrics = sourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
