// Stand-in for datatransport's BatchedLogRequest: the log requests of one upload.
package cctmodel;

import java.util.List;

public class LogBatch {
    public final List<Object> logRequests;

    public LogBatch(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
