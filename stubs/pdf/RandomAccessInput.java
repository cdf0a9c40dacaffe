// Stand-in for iText's RandomAccessFileOrArray over a source.
package pdf;

import app.util.ByteArraySource;

public final class RandomAccessInput {
    public final ByteArraySource source;

    public RandomAccessInput(ByteArraySource source) {
        this.source = source;
    }
}
