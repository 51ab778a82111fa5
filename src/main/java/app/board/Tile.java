/*
 * One board square: its board number, top-left pixel position, occupying piece and optional route;
 * gridIndex is not stored.
 */
package app.board;

import android.graphics.Point;

public final class Tile {
    public final int index;
    public final Point position;
    public PlayerPiece piece;
    public Route route;

    public Tile(int gridIndex, int index, Point point) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point, "point");
        this.index = index;
        this.position = point;
    }
}
