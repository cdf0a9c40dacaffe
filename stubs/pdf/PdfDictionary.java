// Stand-in for iText's PdfDictionary (and PRStream: a dictionary with stream bytes): values by name, references resolved.
package pdf;

import java.util.HashMap;
import java.util.Map;

public class PdfDictionary {
    public final Map<String, Object> values = new HashMap<>();
    public byte[] streamBytes;

    public PdfDictionary getDictionary(String name) {
        Object value = PdfDocument.resolve(values.get(name));
        return value instanceof PdfDictionary ? (PdfDictionary) value : null;
    }

    public Object getStream(String name) {
        return PdfDocument.resolve(values.get(name));
    }
}
