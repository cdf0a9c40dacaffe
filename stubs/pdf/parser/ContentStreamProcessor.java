// Stand-in for iText's PdfContentStreamProcessor: runs the text operators (BT Tf TL Td TD Tm T* Tj TJ ' ") of a
// content stream and hands each shown string to the strategy as a TextChunk. No font metrics here: a glyph is
// taken to be half the font size wide, and strings are read as Latin-1.
package pdf.parser;

import pdf.PdfDictionary;
import pdf.PdfDocument;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ContentStreamProcessor {
    private final ResultHolder strategy;

    public ContentStreamProcessor(ResultHolder strategy) {
        this.strategy = strategy;
    }

    public ContentOperator registerContentOperator(String operatorString, ContentOperator operator) {
        return null;
    }

    public void process(byte[] content, PdfDictionary resources) {
        PdfDocument.Lexer lexer = new PdfDocument.Lexer(null, content, 0);
        List<Object> operands = new ArrayList<>();
        float size = 0, leading = 0, x = 0, y = 0, lineX = 0, lineY = 0;
        while (!lexer.atEnd()) {
            Object token = lexer.object();
            if (!(token instanceof PdfDocument.Keyword)) {
                operands.add(token);
                continue;
            }
            String op = ((PdfDocument.Keyword) token).word;
            switch (op) {
                case "BT":
                    x = lineX = 0;
                    y = lineY = 0;
                    break;
                case "Tf":
                    size = num(operands, 1);
                    break;
                case "TL":
                    leading = num(operands, 0);
                    break;
                case "TD":
                    leading = -num(operands, 1);
                case "Td":
                    x = lineX += num(operands, 0);
                    y = lineY += num(operands, 1);
                    break;
                case "Tm":
                    x = lineX = num(operands, 4);
                    y = lineY = num(operands, 5);
                    break;
                case "T*":
                case "'":
                case "\"":
                    x = lineX;
                    y = lineY -= leading;
                    if (op.equals("T*")) break;
                case "Tj":
                case "TJ":
                    StringBuilder text = new StringBuilder();
                    float start = x;
                    Object shown = operands.get(operands.size() - 1);
                    for (Object part : shown instanceof List ? (List<?>) shown : List.of(shown)) {
                        if (part instanceof byte[]) {
                            String s = new String((byte[]) part, StandardCharsets.ISO_8859_1);
                            text.append(s);
                            x += s.length() * size / 2;
                        } else if (part instanceof Number) {
                            x -= ((Number) part).floatValue() / 1000 * size;
                        }
                    }
                    strategy.items.add(new TextChunk(text.toString(), new TextChunk.Position(0, -Math.round(y), size, start, x)));
                    break;
                default:
            }
            operands.clear();
        }
    }

    private static float num(List<Object> operands, int index) {
        return ((Number) operands.get(index)).floatValue();
    }
}
