// Stand-in for iText's PRIndirectReference: object number in a document (the generation is not kept).
package pdf;

public class ObjectEntry {
    public final PdfDocument document;
    public final int number;

    public ObjectEntry(PdfDocument document, int number, int generation) {
        this.document = document;
        this.number = number;
    }
}
