// Stand-in for datatransport's ClientMetrics.
package healthmetrics;

import java.util.List;

public class HealthMetrics {
    public HealthMetrics(Object timeWindow, List<Object> sourceMetrics, Object globalMetrics, String appNamespace) {
    }
}
