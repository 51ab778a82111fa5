package app.snakes.board;

/**
 * What a piece's move is, for the sound it plays.
 */
public enum CellType {
    None,
    Overlap,
    Entrance,
    Piece,
    Snake,
    Ladder
}
