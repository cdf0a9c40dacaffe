// Stand-in for datatransport's LogResponse: the server's next-request wait ({"nextRequestWaitMillis": n}).
package cctmodel;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadResponse {
    public final long waitMillis;

    public UploadResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public static UploadResponse parse(BufferedReader reader) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) body.append(line);
        Matcher m = Pattern.compile("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)").matcher(body);
        return new UploadResponse(m.find() ? Long.parseLong(m.group(1)) : 0L);
    }
}
