// Stand-in for an ML Kit vision_text_common internal (zzrw): a log event with its error code (a).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzrw {
    public zzou a;
}
