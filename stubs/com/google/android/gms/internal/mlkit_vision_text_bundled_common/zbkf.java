// Stand-in for an ML Kit bundled-text internal (zbkf): a function to a String.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface zbkf {
    String i(Object input);
}
