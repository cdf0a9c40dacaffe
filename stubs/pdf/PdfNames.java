// Stand-in for iText's PdfName constants used here.
package pdf;

public final class PdfNames {
    public static final String RESOURCES = "Resources";
    public static final String CONTENTS = "Contents";
}
