// Stand-in for an ML Kit vision_text_common internal (zzsd): recognizer options with their language option (a).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzsd {
    public zzsb a;
}
