// Stand-in for ML Kit's Text.TextBlock, built from text, bounding box, corner points and language.
package text;

import android.graphics.Rect;
import java.util.List;

public class TextBlockResult extends RecognizedText {
    public TextBlockResult(String text, Rect boundingBox, List<?> cornerPoints, String language) {
        super(text, boundingBox, cornerPoints, language);
    }
}
