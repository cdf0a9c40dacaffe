// Stand-in for an ML Kit vision_text_common internal (zzu): a function from one value to another.
package com.google.android.gms.internal.mlkit_vision_text_common;

public interface zzu {
    Object zza(Object input);
}
