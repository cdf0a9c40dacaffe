// Stand-in for an ML Kit vision_text_common internal (zzr): a recognized symbol (box b, text d, language f).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzr {
    public zzq b;
    public String d;
    public String f;
}
