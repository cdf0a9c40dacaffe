// Stand-in for iText's PRTokeniser over an input.
package pdf;

public final class PdfTokenizer {
    public PdfTokenizer(RandomAccessInput input) {
    }
}
