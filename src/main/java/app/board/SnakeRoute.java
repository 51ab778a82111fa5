/*
 * Slide taken from a snake's head tile. The path is the single position of the tail tile, and
 * PieceMoveStep plays it as a snake because of this type.
 */
package app.board;

import android.graphics.Point;

import app.snakes.board.KeyedList;

import java.util.ArrayList;

public final class SnakeRoute implements Route {
    public final int duration;
    public final int fromIndex;
    public final ArrayList<Point> path;
    public final int toIndex;

    public SnakeRoute(int from, int to, KeyedList<Tile> tiles) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tiles, "tiles");
        this.fromIndex = from;
        this.toIndex = to;
        // Both board numbers must exist in tiles; a missing one fails the not-null check and
        // aborts board setup.
        Tile fromTile = tiles.get(from);
        kotlin.jvm.internal.Intrinsics.checkNotNull(fromTile);
        Point position = fromTile.position;
        Tile toTile = tiles.get(to);
        kotlin.jvm.internal.Intrinsics.checkNotNull(toTile);
        Point position2 = toTile.position;
        this.path = kotlin.collections.CollectionsKt.arrayListOf(new Point[]{position2});
        // Divided by 5, so a snake plays five times faster than a ladder spanning the same
        // distance.
        this.duration = Geometry.distance(position, position2) / 5;
    }

    @Override // app.board.Route
    public ArrayList<Point> getPath() {
        return this.path;
    }

    @Override // app.board.Route
    public int getDuration() {
        return this.duration;
    }

    @Override // app.board.Route
    public int getTargetIndex() {
        return this.toIndex;
    }
}
