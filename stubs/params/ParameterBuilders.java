// Stand-in for Ktor's decodeParameters: the URL-decoded copy of encoded parameters.
package params;

import http.StringValuesBuilderImpl;
import http.UrlCoding;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import values.StringValues;

public final class ParameterBuilders {
    public static Object build(StringValuesBuilderImpl encoded) {
        Map<String, List<String>> decoded = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : encoded.values.entrySet()) {
            List<String> list = new ArrayList<>();
            for (String v : e.getValue()) list.add(UrlCoding.decode(0, 0, v, 11));
            decoded.put(UrlCoding.decode(0, 0, e.getKey(), 15), list);
        }
        return new StringValues(decoded);
    }
}
