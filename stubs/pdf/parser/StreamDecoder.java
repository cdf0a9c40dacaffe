// Stand-in for iText's ContentByteUtils: the decoded bytes of a content stream (or array of streams; Flate only).
package pdf.parser;

import pdf.PdfDictionary;
import pdf.PdfDocument;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.InflaterInputStream;

public final class StreamDecoder {
    public static byte[] decodeAll(Object content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (content instanceof List) {
            for (Object part : (List<?>) content) {
                out.write(decodeAll(PdfDocument.resolve(part)));
                out.write('\n');
            }
            return out.toByteArray();
        }
        PdfDictionary stream = (PdfDictionary) content;
        if ("FlateDecode".equals(stream.values.get("Filter"))) {
            try (InflaterInputStream in = new InflaterInputStream(new java.io.ByteArrayInputStream(stream.streamBytes))) {
                in.transferTo(out);
            }
            return out.toByteArray();
        }
        return stream.streamBytes;
    }
}
