// Stand-in for iText's PRIndirectReference: object number (and generation) in a document.
package P2;

public class ObjectEntry {
    public final PdfDocument document;
    public final int number;
    public final int generation;

    public ObjectEntry(PdfDocument document, int number, int generation) {
        this.document = document;
        this.number = number;
        this.generation = generation;
    }
}
