// Stand-in for iText's CMapLocation (its real package: a top-level `fonts` package would hide Robolectric's fonts/ resources).
package com.itextpdf.text.pdf.fonts.cmaps;

import java.io.IOException;
import pdf.PdfTokenizer;

public interface CMapLocation {
    PdfTokenizer getLocation(String name) throws IOException;
}
