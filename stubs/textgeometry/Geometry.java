// Stand-in for ML Kit's geometry helpers: corner points of a box and the box around points.
package textgeometry;

import android.graphics.Point;
import android.graphics.Rect;
import com.google.android.gms.internal.mlkit_vision_text_common.zzq;
import java.util.ArrayList;
import java.util.List;

public final class Geometry {
    public static List<Point> cornerPoints(Object box) {
        List<Point> points = new ArrayList<>();
        if (box instanceof zzq) box = ((zzq) box).box;
        if (box instanceof Rect) {
            Rect r = (Rect) box;
            points.add(new Point(r.left, r.top));
            points.add(new Point(r.right, r.top));
            points.add(new Point(r.right, r.bottom));
            points.add(new Point(r.left, r.bottom));
        }
        return points;
    }

    public static Rect boundingBox(List<Point> points) {
        Rect r = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (Point p : points) r.union(p.x, p.y);
        return points.isEmpty() ? new Rect() : r;
    }
}
