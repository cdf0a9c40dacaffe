// Stand-in for an ML Kit vision_text_common internal (zzvb): a recognized element (text a, box b, points c, language d, symbols g).
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.graphics.Point;
import android.graphics.Rect;
import java.util.List;

public class zzvb {
    public String a;
    public Rect b;
    public List<Point> c;
    public String d;
    public List<?> g;
}
