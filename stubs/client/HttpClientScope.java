// Stand-in for Ktor's HttpClient: its request, send, receive and response pipelines.
package client;

import java.util.ArrayList;
import java.util.List;

public class HttpClientScope {
    public final Pipeline requestPipeline = new Pipeline();
    public final Pipeline sendPipeline = new Pipeline();
    public final Pipeline receivePipeline = new Pipeline();
    public final Pipeline responsePipeline = new Pipeline();

    public static final class Pipeline {
        public final List<Object> phases = new ArrayList<>();

        public int indexOfPhase(Object phase) {
            for (int i = 0; i < phases.size(); i++) {
                Object o = phases.get(i);
                if (o.equals(phase) || o instanceof pipeline.PhaseEntry && ((pipeline.PhaseEntry) o).phase.equals(phase)) return i;
            }
            return -1;
        }

        public boolean hasPhase(Object phase) {
            return indexOfPhase(phase) != -1;
        }

        public void intercept(Object phase, Object block) {
        }
    }
}
