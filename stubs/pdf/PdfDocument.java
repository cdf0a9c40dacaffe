// Stand-in for iText's PdfReader (small, unencrypted files): reads every "n g obj" and lists the pages in order.
package pdf;

import app.util.RandomSource;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfDocument {
    public final Map<Integer, Object> objects = new HashMap<>();
    public final PageRefs pageRefs = new PageRefs(this);
    public int partialState = -1;

    public PdfDocument(RandomSource source) throws IOException {
        byte[] bytes = new byte[(int) source.length()];
        source.get(0, bytes, 0, bytes.length);
        Matcher m = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        while (m.find()) objects.put(Integer.parseInt(m.group(1)), new Lexer(this, bytes, m.end()).object());
        for (Object o : objects.values()) {
            if (o instanceof PdfDictionary && "Pages".equals(((PdfDictionary) o).values.get("Type")) && ((PdfDictionary) o).values.get("Parent") == null) {
                addPages((PdfDictionary) o);
            }
        }
    }

    private void addPages(PdfDictionary node) {
        for (Object kid : (List<?>) node.values.get("Kids")) {
            PdfDictionary page = (PdfDictionary) resolve(kid);
            if ("Pages".equals(page.values.get("Type"))) addPages(page);
            else pageRefs.references.add(kid);
        }
    }

    public static Object resolve(Object value) {
        return value instanceof ObjectEntry ? ((ObjectEntry) value).document.objects.get(((ObjectEntry) value).number) : value;
    }

    /** The page references (iText's PageRefs). */
    public static final class PageRefs {
        public final PdfDocument document;
        public final List<Object> references = new ArrayList<>();
        public final IntTable objectNumbers = new IntTable();
        public int lastReadIndex = -1;

        PageRefs(PdfDocument document) {
            this.document = document;
        }

        /** The page count (this stand-in reads every page at once, so the list is always there). */
        public int size() {
            return references.size();
        }

        public ObjectEntry readEntry(int index) {
            return (ObjectEntry) references.get(index);
        }
    }

    /** iText's IntHashtable. */
    public static final class IntTable {
        private final Map<Integer, Integer> map = new HashMap<>();

        public int get(int key) {
            Integer v = map.get(key);
            return v == null ? 0 : v;
        }

        public void put(int key, int value) {
            map.put(key, value);
        }
    }

    /** Reads one PDF object: dictionary (with its stream), array, name, string, number, reference or keyword. */
    public static final class Lexer {
        private final PdfDocument document;
        private final byte[] b;
        public int pos;

        public Lexer(PdfDocument document, byte[] bytes, int pos) {
            this.document = document;
            this.b = bytes;
            this.pos = pos;
        }

        private void skipSpace() {
            while (pos < b.length) {
                if (b[pos] == '%') while (pos < b.length && b[pos] != '\n' && b[pos] != '\r') pos++;
                else if (Character.isWhitespace(b[pos])) pos++;
                else break;
            }
        }

        public boolean atEnd() {
            skipSpace();
            return pos >= b.length;
        }

        public Object object() {
            skipSpace();
            char c = (char) b[pos];
            if (c == '<' && b[pos + 1] == '<') {
                pos += 2;
                PdfDictionary dict = new PdfDictionary();
                while (true) {
                    skipSpace();
                    if (b[pos] == '>') {
                        pos += 2;
                        break;
                    }
                    String key = (String) object();
                    dict.values.put(key, object());
                }
                int save = pos;
                skipSpace();
                if (new String(b, pos, Math.min(6, b.length - pos), StandardCharsets.ISO_8859_1).equals("stream")) {
                    pos += 6;
                    if (b[pos] == '\r') pos++;
                    if (b[pos] == '\n') pos++;
                    int length = ((Number) resolve(dict.values.get("Length"))).intValue();
                    dict.streamBytes = java.util.Arrays.copyOfRange(b, pos, pos + length);
                    pos += length;
                } else {
                    pos = save;
                }
                return dict;
            }
            if (c == '[') {
                pos++;
                List<Object> list = new ArrayList<>();
                while (true) {
                    skipSpace();
                    if (b[pos] == ']') {
                        pos++;
                        return list;
                    }
                    list.add(object());
                }
            }
            if (c == '/') {
                int start = ++pos;
                while (pos < b.length && !Character.isWhitespace(b[pos]) && "/[]<>()".indexOf(b[pos]) < 0) pos++;
                return new String(b, start, pos - start, StandardCharsets.ISO_8859_1);
            }
            if (c == '(') return literal();
            if (c == '<') {
                int end = pos;
                while (b[end] != '>') end++;
                String hex = new String(b, pos + 1, end - pos - 1, StandardCharsets.ISO_8859_1).replaceAll("\\s", "");
                pos = end + 1;
                byte[] out = new byte[(hex.length() + 1) / 2];
                for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt((hex + "0").substring(2 * i, 2 * i + 2), 16);
                return out;
            }
            int start = pos;
            while (pos < b.length && !Character.isWhitespace(b[pos]) && "/[]<>()%".indexOf(b[pos]) < 0) pos++;
            String word = new String(b, start, pos - start, StandardCharsets.ISO_8859_1);
            if (!word.matches("[-+]?[0-9.]+")) return new Keyword(word);
            Matcher ref = Pattern.compile("\\s+(\\d+)\\s+R\\b").matcher(new String(b, pos, Math.min(20, b.length - pos), StandardCharsets.ISO_8859_1));
            if (word.matches("\\d+") && document != null && ref.lookingAt()) {
                pos += ref.end();
                return new ObjectEntry(document, Integer.parseInt(word), Integer.parseInt(ref.group(1)));
            }
            return Double.parseDouble(word);
        }

        private byte[] literal() {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            int depth = 0;
            pos++;
            while (true) {
                byte c = b[pos++];
                if (c == '\\') {
                    byte e = b[pos++];
                    int i = "nrtbf".indexOf(e);
                    if (i >= 0) out.write("\n\r\t\b\f".charAt(i));
                    else if (e >= '0' && e <= '7') {
                        int v = e - '0';
                        for (int k = 0; k < 2 && b[pos] >= '0' && b[pos] <= '7'; k++) v = v * 8 + b[pos++] - '0';
                        out.write(v);
                    } else if (e != '\n' && e != '\r') out.write(e);
                } else if (c == '(') {
                    depth++;
                    out.write(c);
                } else if (c == ')') {
                    if (depth-- == 0) return out.toByteArray();
                    out.write(c);
                } else out.write(c);
            }
        }
    }

    /** A bare word: an operator in a content stream, or true/false/null/endobj. */
    public static final class Keyword {
        public final String word;

        Keyword(String word) {
            this.word = word;
        }
    }
}
