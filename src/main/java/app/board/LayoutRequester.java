/*
 * When run, asks the piece's image view for a fresh layout pass.
 */
package app.board;

public final class LayoutRequester implements Runnable {
    public final PlayerPiece piece;

    public LayoutRequester(PlayerPiece playerPiece) {
        this.piece = playerPiece;
    }

    @Override
    public final void run() {
        piece.imageView.requestLayout();
    }
}
