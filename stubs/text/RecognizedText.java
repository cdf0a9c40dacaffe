// Stand-in for ML Kit's Text.Element: text, bounding box, corner points and language.
package text;

import android.graphics.Rect;
import java.util.List;

public class RecognizedText {
    public final String text;
    public final Rect boundingBox;
    public final List<?> cornerPoints;
    public final String language;

    public RecognizedText(String text, Rect boundingBox, List<?> cornerPoints, String language) {
        this.text = text;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
        this.language = language;
    }
}
