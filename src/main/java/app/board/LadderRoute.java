/*
 * Climb taken from a ladder's foot tile. The path is the single position of the top tile, and the
 * duration is the full Geometry.distance between the two tile positions, five times that of a
 * snake of the same length.
 */
package app.board;

import android.graphics.Point;

import app.snakes.board.KeyedList;

import java.util.ArrayList;

public final class LadderRoute implements Route {
    public final int duration;
    public final int fromIndex;
    public final ArrayList<Point> path;
    public final int toIndex;

    public LadderRoute(int from, int to, KeyedList<Tile> tiles) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tiles, "tiles");
        this.fromIndex = from;
        this.toIndex = to;
        // Both board numbers must exist in tiles; a missing one fails the not-null check and
        // aborts board setup in the GameBoard constructor.
        Tile fromTile = tiles.get(from);
        kotlin.jvm.internal.Intrinsics.checkNotNull(fromTile);
        Point position = fromTile.position;
        Tile toTile = tiles.get(to);
        kotlin.jvm.internal.Intrinsics.checkNotNull(toTile);
        Point position2 = toTile.position;
        this.path = kotlin.collections.CollectionsKt.arrayListOf(new Point[]{position2});
        this.duration = Geometry.distance(position, position2);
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
