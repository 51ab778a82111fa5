package app.snakes.board;

/**
 * A width and height pair in pixels.
 */
public final class Cell {
    public final int width;
    public final int height;

    public Cell(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
