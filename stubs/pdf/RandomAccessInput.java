// Stand-in for iText's RandomAccessFileOrArray over a source.
package pdf;

import app.util.ByteArraySource;

public final class RandomAccessInput {
    public RandomAccessInput(ByteArraySource source) {
    }
}
