// Stand-in for an ML Kit element mapper picked by kind (the parts are kept as they are).
package callbacks;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class KindedCallback implements zzu {
    public final int kind;

    public KindedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object zza(Object input) {
        return input;
    }
}
