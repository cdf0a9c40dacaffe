// Stand-in for iText's TextChunk: text at a position on a line, ordered by line (top first) then x.
package pdf.parser;

public class TextChunk implements Comparable<TextChunk> {
    public final String text;
    public final Position position;

    public TextChunk(String text, Position position) {
        this.text = text;
        this.position = position;
    }

    @Override
    public int compareTo(TextChunk o) {
        if (position.lineId != o.position.lineId) return Integer.compare(position.lineId, o.position.lineId);
        return Float.compare(position.startX, o.position.startX);
    }

    /** Where a chunk sits: page, line (minus the baseline's y), font size and x extent. */
    public static final class Position {
        public final int pageId;
        public final int lineId;
        public final float fontSize;
        public final float startX;
        public final float endX;

        public Position(int pageId, int lineId, float fontSize, float startX, float endX) {
            this.pageId = pageId;
            this.lineId = lineId;
            this.fontSize = fontSize;
            this.startX = startX;
            this.endX = endX;
        }
    }
}
