package app.board;

import android.graphics.Point;

public final class Geometry {
    /**
     * Straight-line distance in pixels, rounded down.
     */
    public static int distance(Point from, Point to) {
        return (int) Math.hypot(to.x - from.x, to.y - from.y);
    }
}
