package app.board;

import app.snakes.board.CellType;
import app.snakes.board.KeyedList;

import unnamed.IndexOffsetFunction;

import java.util.ArrayList;

/**
 * Moves a piece by the rolled value, builds its tile path and starts the animation.
 */
public final class DiceRollAction extends h.g.b.g_2 implements h.g.a.a<h.e> {
    public final GameBoard board;
    public final h.g.b.i roll;
    public final PlayerPiece player;
    public final int pieceIndex;

    public DiceRollAction(GameBoard gameBoard, h.g.b.i roll, PlayerPiece playerPiece, int pieceIndex) {
        super(0);
        this.board = gameBoard;
        this.roll = roll;
        this.player = playerPiece;
        this.pieceIndex = pieceIndex;
    }

    @Override
    public h.e a() {
        ArrayList arrayList;
        h.g.b.i roll = this.roll;
        // Read before the roll can be zeroed, so a six still grants another turn.
        boolean rolledSix = roll.k == 6;
        h.g.b.i start = new h.g.b.i();
        start.k = 0;
        int progress = this.player.moveProgress;
        // Leaving a tile frees it for other pieces.
        if (progress > 0) {
            start.k = progress;
            KeyedList<Tile> keyedList = this.board.tiles;
            if (keyedList != null) {
                Tile tile = keyedList.get(progress);
                if (tile != null) {
                    tile.piece = null;
                }
            } else {
                h.g.b.f_2.i("tiles");
                throw null;
            }
        } else if (this.board.config.preferences.autoRoll && roll.k != 1) {
            roll.k = 0;
        }
        int startIndex = start.k;
        int steps = this.roll.k;
        int target = startIndex + steps;
        int tileCount = this.board.tileCount;
        // Past the last tile, with hints on, the piece bounces back by the overshoot. For example,
        // with 100 tiles, start 97 and roll 5, the piece nets 1 and lands on 98. Without hints it
        // stays put.
        if (target > tileCount) {
            if (this.board.config.preferences.showHints) {
                int overshoot = target - tileCount;
                int remaining = tileCount - startIndex;
                ArrayList forwardTiles = GameBoard.collectTiles(this.board, remaining, new IndexOffsetFunction(3, start));
                ArrayList backTiles = GameBoard.collectTiles(this.board, overshoot, new IndexOffsetFunction(2, this));
                this.roll.k = remaining - overshoot;
                h.g.b.f_2.e(forwardTiles, "$this$plus");
                h.g.b.f_2.e(backTiles, "elements");
                arrayList = new ArrayList<>(forwardTiles.size() + backTiles.size());
                arrayList.addAll(forwardTiles);
                arrayList.addAll(backTiles);
            } else {
                this.roll.k = 0;
                arrayList = GameBoard.collectTiles(this.board, 0, new IndexOffsetFunction(0, start));
            }
        } else {
            arrayList = GameBoard.collectTiles(this.board, steps, new IndexOffsetFunction(1, start));
        }
        PlayerPiece playerPiece = this.player;
        // Progress is set before the animation so PieceMoveStep reads the landing tile.
        playerPiece.moveProgress += this.roll.k;
        GameBoard gameBoard = this.board;
        gameBoard.pieces[this.pieceIndex].animateAlong(arrayList, 300, 200L, CellType.Piece, new PieceMoveStep(gameBoard, this.pieceIndex, rolledSix));
        return h.e.a;
    }
}
