package app.board;

import java.io.Serializable;

/**
 * A board's colour palette: four colour resource ids, for tiles with even and odd numbers.
 */
public final class Board implements Serializable {
    public final int evenBackgroundColor;
    public final int oddBackgroundColor;
    public final int evenTextColor;
    public final int oddTextColor;

    public Board(int evenBackgroundColor, int oddBackgroundColor, int evenTextColor, int oddTextColor) {
        this.evenBackgroundColor = evenBackgroundColor;
        this.oddBackgroundColor = oddBackgroundColor;
        this.evenTextColor = evenTextColor;
        this.oddTextColor = oddTextColor;
    }
}
