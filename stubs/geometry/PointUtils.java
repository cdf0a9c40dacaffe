// Stand-in for ML Kit's point helpers: corner points of a box and the box around points.
package geometry;

import android.graphics.Point;
import android.graphics.Rect;
import java.util.List;
import textgeometry.Geometry;

public final class PointUtils {
    public static List<Point> toPoints(Object box) {
        return Geometry.cornerPoints(box);
    }

    public static Rect boundingBox(List<Point> points) {
        return Geometry.boundingBox(points);
    }
}
