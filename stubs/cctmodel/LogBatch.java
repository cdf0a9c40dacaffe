// Stand-in for datatransport's BatchedLogRequest (built from the log requests of one upload).
package cctmodel;

import java.util.List;

public class LogBatch {
    public LogBatch(List<Object> logRequests) {
    }
}
