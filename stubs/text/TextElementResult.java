// Stand-in for ML Kit's Text.Element, built from text, bounding box, corner points and language.
package text;

import android.graphics.Rect;
import java.util.List;

public class TextElementResult extends RecognizedText {
    public TextElementResult(String text, Rect boundingBox, List<?> cornerPoints, String language) {
        super(text, boundingBox, cornerPoints, language);
    }
}
