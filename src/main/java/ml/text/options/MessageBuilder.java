/*
 * Builder type that hands the message it is given straight to the zbtz constructor; MixedValue,
 * ParsedResult, RecognizedLine, RecognizedWord, TextElement and TextLabel pass their default
 * instance here.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtz;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class MessageBuilder extends zbtz implements zbvn {
    public MessageBuilder(zbuf message) {
        super(message);
    }
}
