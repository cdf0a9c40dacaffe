// Stand-in for an ML Kit element mapper picked by kind (the parts are kept as they are).
package callbacks;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class KindedCallback implements zzu {
    public KindedCallback(int kind) {
    }

    @Override
    public Object zza(Object input) {
        return input;
    }
}
