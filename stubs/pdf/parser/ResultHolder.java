// Stand-in for iText's LocationTextExtractionStrategy: the text chunks found, for sorting into lines.
package pdf.parser;

import java.util.ArrayList;

public class ResultHolder {
    public final ArrayList<Object> items = new ArrayList<>();

    public ResultHolder(int kind) {
    }
}
