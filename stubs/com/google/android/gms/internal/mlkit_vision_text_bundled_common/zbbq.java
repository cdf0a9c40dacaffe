// Stand-in for an ML Kit bundled-text internal (zbbq): another recognition proto that these messages hold; none of its fields is read here.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zbbq {
}
