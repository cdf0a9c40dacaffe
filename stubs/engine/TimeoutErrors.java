// Stand-in for Ktor's HttpTimeout error builders.
package engine;

import http.RequestData;
import java.net.SocketTimeoutException;

public final class TimeoutErrors {
    public static Throwable createSocketTimeout(RequestData request, Throwable cause) {
        TimeoutSettings settings = (TimeoutSettings) request.timeoutSettings();
        Object timeout = settings == null || settings.socketTimeoutMillis == null ? "unknown" : settings.socketTimeoutMillis;
        SocketTimeoutException e = new SocketTimeoutException("Socket timeout has expired [url=" + request.url + ", socket_timeout=" + timeout + "] ms");
        e.initCause(cause);
        return e;
    }
}
