/*
 * Runs after a piece finishes an animation and settles it where it landed. If the tile at
 * moveProgress has a route, progress jumps to the route's target and another PieceMoveStep is
 * chained after the slide, so a route that ends on another route resolves in turn. Otherwise the
 * piece takes the tile and either ends the game on the last tile or passes the turn through
 * highlightPlayer.
 */
package app.board;

import app.snakes.board.CellType;
import app.snakes.board.KeyedList;
import app.snakes.board.SoundPlayer;
import app.snakes.board.SoundSettings;

public final class PieceMoveStep extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final GameBoard board;
    public final boolean rolledSix;
    public final int index;

    public PieceMoveStep(GameBoard gameBoard, int index, boolean rolledSix) {
        super(0);
        this.board = gameBoard;
        this.index = index;
        this.rolledSix = rolledSix;
    }

    @Override
    public kotlin.Unit invoke() {
        Route route;
        GameBoard gameBoard = this.board;
        PlayerPiece player = gameBoard.pieces[this.index];
        KeyedList<Tile> keyedList = gameBoard.tiles;
        if (keyedList != null) {
            Tile tile = keyedList.get(player.moveProgress);
            if (tile != null) {
                route = tile.route;
            } else {
                route = null;
            }
            if (route != null) {
                player.moveProgress = route.getTargetIndex();
                CellType cellType = CellType.Snake;
                // Any route that is not a SnakeRoute plays as a ladder.
                if (!(route instanceof SnakeRoute)) {
                    cellType = CellType.Ladder;
                }
                gameBoard.pieces[this.index].animateAlong(route.getPath(), route.getDuration(), 10L, cellType, new PieceMoveStep(gameBoard, this.index, this.rolledSix));
            } else {
                // A piece already on the tile is sent home before this one takes its place.
                if (tile != null) {
                    PlayerPiece playerPiece = tile.piece;
                    if (playerPiece != null) {
                        playerPiece.returnHome(CellType.Overlap);
                    }
                }
                if (tile != null) {
                    tile.piece = player;
                }
                // DiceRollAction never advances past tileCount, so a finish means landing on the
                // last tile exactly.
                if (tile != null && tile.index == this.board.tileCount) {
                    // The win sound is for the piece at config.currentPlayer, or for any piece in
                    // multiplayer; a finish by another piece plays the lose sound.
                    if (this.index == this.board.config.currentPlayer || this.board.isMultiplayer) {
                        SoundPlayer soundPlayer = this.board.soundPlayer;
                        float volume = SoundSettings.volume;
                        soundPlayer.soundPool.play(soundPlayer.winSound, volume, volume, 1, 0, 1.0f);
                    } else {
                        SoundPlayer soundPlayer = this.board.soundPlayer;
                        float volume = SoundSettings.volume;
                        soundPlayer.soundPool.play(soundPlayer.loseSound, volume, volume, 1, 0, 1.0f);
                    }
                    this.board.onEnd.invoke(this.index);
                } else {
                    int next = this.index;
                    if (!this.rolledSix) {
                        // Without a six the turn passes on and wraps: with 3 pieces, index 2 gives
                        // (2 + 1) % 3 = 0. With a six, the same player rolls again.
                        next = (next + 1) % this.board.pieces.length;
                    }
                    this.board.highlightPlayer(next, this.rolledSix);
                }
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tiles");
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}
