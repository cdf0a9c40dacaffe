// Stand-in for an ML Kit vision_text_common internal (zzvd): a recognized element from the native recognizer.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.graphics.Point;
import android.graphics.Rect;
import java.util.List;

public final class zzvd {
    public String a;
    public Rect b;
    public List<Point> c;
    public String d;
    public List<?> e;
    public float f;
}
