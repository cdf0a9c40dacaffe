// Stand-in for the ad SDK's HTTP event sender (app.events.HttpSender): prepares a POST and closes quietly.
package app.events;

import java.io.Closeable;
import java.io.IOException;
import java.net.ProtocolException;
import javax.net.ssl.HttpsURLConnection;

public final class HttpSender {
    public static boolean configureConnection(HttpsURLConnection connection, String requestParam) {
        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            return false;
        }
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", requestParam == null ? "application/json" : requestParam);
        return true;
    }

    public static void closeQuietly(Closeable in, Closeable out, HttpsURLConnection connection) {
        for (Closeable c : new Closeable[] {in, out}) {
            try {
                if (c != null) c.close();
            } catch (IOException ignored) {
            }
        }
        if (connection != null) connection.disconnect();
    }
}
