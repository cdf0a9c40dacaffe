// Stand-in for an ML Kit vision_text_common internal (zzl): a recognized line (parts a, box b, text e, language g).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzl {
    public Object a;
    public zzq b;
    public String e;
    public String g;
}
