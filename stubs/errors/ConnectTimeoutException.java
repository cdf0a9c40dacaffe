// Stand-in for Ktor's io.ktor.client.network.sockets.ConnectTimeoutException.
package errors;

import java.net.ConnectException;

public class ConnectTimeoutException extends ConnectException {
    public ConnectTimeoutException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
