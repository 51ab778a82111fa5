/*
 * Generates each Tile for GameBoard's KeyedList as a (board number, tile) pair. The pixel position
 * is the grid column and row times the tile width.
 */
package app.board;

import android.graphics.Point;

// maps a grid index to its board number; rows are numbered alternately left and right
public final class TileMapper extends kotlin.jvm.internal.Lambda<kotlin.Pair<? extends Integer, ? extends Tile>> implements kotlin.jvm.functions.Function1<Integer, kotlin.Pair<? extends Integer, ? extends Tile>> {
    public final GameBoard board;

    public TileMapper(GameBoard board) {
        super(1);
        this.board = board;
    }

    @Override
    public kotlin.Pair<Integer, Tile> invoke(Integer obj) {
        int gridIndex = obj;
        GameBoard gameBoard = this.board;
        int columns = gameBoard.columns;
        int row = gridIndex / columns;
        // Even rows count left to right and odd rows right to left. On a 10 × 10 board, grid 12 is
        // in row 1, so its serial is 10 + (10 - 2) = 18, which becomes tile 83.
        int serial = row % 2 == 0 ? gridIndex + 1 : ((columns * row) + (columns - gridIndex % columns));
        int rows = gameBoard.rows;
        // Subtracting from rows × columns puts 1 at the bottom: grid 90 has serial 100 and becomes
        // tile 1 at x 0, nine tiles down.
        int tileNumber = (rows * columns) - serial + 1;
        int size = gameBoard.tileSize.width;
        int x = (gridIndex % columns) * size;
        Point point = new Point(x, row * size);
        return new kotlin.Pair<>(tileNumber, new Tile(gridIndex, tileNumber, point));
    }
}
