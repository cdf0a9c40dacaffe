// Stand-in for iText's PRTokeniser over an input.
package pdf;

public final class PdfTokenizer {
    public final RandomAccessInput input;

    public PdfTokenizer(RandomAccessInput input) {
        this.input = input;
    }
}
