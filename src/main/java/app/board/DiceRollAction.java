/*
 * Moves one piece by a dice roll. It vacates the current tile, decides how many tiles the piece
 * really advances, and builds the pixel path with GameBoard.collectTiles. It then adds the advance
 * to moveProgress and animates the piece. When the animation ends, PieceMoveStep resolves snakes,
 * ladders, captures, a win or the next turn. roll is an IntRef that invoke rewrites to the real
 * advance.
 */
package app.board;

import android.graphics.Point;

import app.snakes.board.CellType;
import app.snakes.board.KeyedList;

import unnamed.IndexOffsetFunction;

import java.util.ArrayList;

public final class DiceRollAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final GameBoard board;
    public final kotlin.jvm.internal.Ref.IntRef roll;
    public final PlayerPiece player;
    public final int pieceIndex;

    public DiceRollAction(GameBoard gameBoard, kotlin.jvm.internal.Ref.IntRef roll, PlayerPiece playerPiece, int pieceIndex) {
        super(0);
        this.board = gameBoard;
        this.roll = roll;
        this.player = playerPiece;
        this.pieceIndex = pieceIndex;
    }

    @Override
    public kotlin.Unit invoke() {
        ArrayList<Point> path;
        // Taken before roll can be rewritten, so a six still grants another turn even when the
        // move is cut to zero.
        boolean rolledSix = roll.element == 6;
        kotlin.jvm.internal.Ref.IntRef start = new kotlin.jvm.internal.Ref.IntRef();
        int progress = this.player.moveProgress;
        // A piece already on the board leaves its tile now; PieceMoveStep later puts it on the
        // landing tile.
        if (progress > 0) {
            start.element = progress;
            KeyedList<Tile> keyedList = this.board.tiles;
            if (keyedList != null) {
                Tile tile = keyedList.get(progress);
                if (tile != null) {
                    tile.piece = null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tiles");
                throw null;
            }
        } else if (this.board.config.preferences.autoRoll && roll.element != 1) {
            roll.element = 0;
        }
        int startIndex = start.element;
        int steps = this.roll.element;
        int target = startIndex + steps;
        int tileCount = this.board.tileCount;
        // Overshoot case. With showHints the piece bounces back from the last tile: with 100
        // tiles, start 97 and roll 5, remaining is 3 and overshoot is 2, giving an advance of 1
        // and progress 98. Without showHints the piece stays put and the path is empty.
        if (target > tileCount) {
            if (this.board.config.preferences.showHints) {
                int overshoot = target - tileCount;
                int remaining = tileCount - startIndex;
                ArrayList<Point> forwardTiles = GameBoard.collectTiles(this.board, remaining, new IndexOffsetFunction(3, start));
                ArrayList<Point> backTiles = GameBoard.collectTiles(this.board, overshoot, new IndexOffsetFunction(2, this));
                this.roll.element = remaining - overshoot;
                path = new ArrayList<>(forwardTiles.size() + backTiles.size());
                path.addAll(forwardTiles);
                path.addAll(backTiles);
            } else {
                this.roll.element = 0;
                path = GameBoard.collectTiles(this.board, 0, new IndexOffsetFunction(0, start));
            }
        } else {
            path = GameBoard.collectTiles(this.board, steps, new IndexOffsetFunction(1, start));
        }
        // Set before the animation starts so that PieceMoveStep can look up the landing tile from
        // moveProgress.
        this.player.moveProgress += this.roll.element;
        this.board.pieces[this.pieceIndex].animateAlong(path, 300, 200L, CellType.Piece, new PieceMoveStep(this.board, this.pieceIndex, rolledSix));
        return kotlin.Unit.INSTANCE;
    }
}
