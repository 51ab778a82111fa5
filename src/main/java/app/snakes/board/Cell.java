package app.snakes.board;

/**
 * A width and height pair in pixels: row is the width, column the height.
 */
public final class Cell {
    public final int row;
    public final int column;

    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
