// Stand-in for an ML Kit bundled-text internal (zboe): a value holding its text (a).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zboe {
    public String a;
}
