// Stand-in for datatransport's ClientMetrics.Builder: the parts of the client metrics.
package builders;

import healthmetrics.HealthMetrics;
import java.util.List;

public class TaggedBuilder {
    public Object timeWindow;
    public List<Object> sourceMetrics;
    public Object globalMetrics;
    public String appNamespace;

    public TaggedBuilder(int kind) {
    }

    public HealthMetrics build() {
        return new HealthMetrics(timeWindow, sourceMetrics, globalMetrics, appNamespace);
    }
}
