/*
 * Builds and holds the state of one game. It derives a square tile size from the screen width,
 * creates one PlayerPiece per player, fills tiles through TileMapper and attaches snake and ladder
 * routes to their start tiles. DiceRollAction and PieceMoveStep read and change tiles, pieces and
 * each piece's moveProgress. They then hand control back through highlightPlayer for the next
 * turn, or through onEnd when a piece lands on the last tile. collectTiles turns a run of board
 * numbers into the pixel points that PlayerPiece.animateAlong follows.
 */
package app.board;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.game.dialog.DiceView;
import app.snakes.board.Cell;
import app.snakes.board.KeyedList;
import app.snakes.board.SoundPlayer;

import com.fennoza.snakes.and.ladders.R;

import java.util.ArrayList;

public final class GameBoard {
    public final Activity activity;
    public final GameConfig config;
    public final int columns;
    /**
     * Index of the player whose dice highlightPlayer last enabled; null before the first call.
     */
    public Integer currentIndex;
    public final BoardConfig boardDetail;
    /**
     * Number of the last tile. PieceMoveStep ends the game when a piece lands on it, and
     * DiceRollAction treats any larger target as overshoot.
     */
    public final int tileCount;
    /**
     * Looked up by board number, the value moveProgress holds, not by grid position.
     */
    public KeyedList<Tile> tiles;
    public final Cell tileSize;
    public final HolderType holderType;
    public final int rows;
    public PlayerPiece[] pieces;
    public final boolean isMultiplayer;
    public final PieceAnimator pieceUi;
    public final SoundPlayer soundPlayer;
    /**
     * Receives the index of the piece that reached the last tile.
     */
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onEnd;
    public final kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> onMove;

    public GameBoard(Activity activity, GameConfig gameConfig, boolean multiplayer, kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> onMove, kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> endHandler) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameConfig, "configuration");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endHandler, "endHandler");
        this.activity = activity;
        this.config = gameConfig;
        this.isMultiplayer = multiplayer;
        this.onMove = (kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit>) onMove;
        this.onEnd = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) endHandler;
        int rowCount = gameConfig.rows;
        this.rows = rowCount;
        int columnCount = gameConfig.columns;
        this.columns = columnCount;
        this.tileCount = rowCount * columnCount;
        this.holderType = gameConfig.holderType;
        Resources resources = activity.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // Tiles are square and fill the screen width: 1080 px across 10 columns gives 108 px
        // tiles, so the board height is rows times that width.
        int tileWidth = resources.getDisplayMetrics().widthPixels / this.columns;
        this.tileSize = new Cell(tileWidth, tileWidth);
        this.soundPlayer = new SoundPlayer(activity);
        BoardConfig detail = gameConfig.boardTheme.detail;
        this.boardDetail = detail;
        // tileSize and soundPlayer must be set before this loop, because each PlayerPiece
        // constructor reads them along with rows and columns. players[index] is read for every
        // index below playerCount, so the array must be at least that long.
        int playerLength = this.config.playerCount;
        PlayerPiece[] playerPieceArr = new PlayerPiece[playerLength];
        for (int index = 0; index < playerLength; index++) {
            // Only the current player's piece sits on the right; every other piece uses the left
            // side.
            boolean isRightSide = index == this.config.currentPlayer;
            boolean autoRoll = this.config.preferences.autoRoll;
            playerPieceArr[index] = new PlayerPiece(this.activity, this, isRightSide, autoRoll, this.config.players[index]);
        }
        this.pieces = playerPieceArr;
        TileMapper tileGenerator = new TileMapper(this);
        // Built only after columns, rows and tileSize are set, since TileMapper reads them for
        // every tile.
        this.tiles = new KeyedList<Tile>(this.tileCount, tileGenerator);
        PlayerPiece[] playerList = this.pieces;
        this.pieceUi = new PieceAnimator(this.activity, playerList);
        ((ImageView) this.activity.findViewById(R.id.board_bg_image_view)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.activity, detail.backgroundRes));
        // add snakes
        kotlin.Pair<Integer, Integer>[] snakesList = detail.snakes;
        // Each route needs both of its end tiles, so this runs after tiles is built. A tile holds
        // one route, so a ladder added below replaces a snake that starts on the same tile.
        for (kotlin.Pair<Integer, Integer> snake : snakesList) {
            int from = snake.getFirst();
            int to = snake.getSecond();
            KeyedList<Tile> keyedList = this.tiles;
            if (keyedList != null) {
                SnakeRoute snakeRoute = new SnakeRoute(from, to, keyedList);
                Tile tile = keyedList.get(from);
                if (tile != null) {
                    tile.route = snakeRoute;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tiles");
                throw null;
            }
        }
        // add ladders
        kotlin.Pair<Integer, Integer>[] laddersList = detail.ladders;
        for (kotlin.Pair<Integer, Integer> ladder : laddersList) {
            int from = ladder.getFirst();
            int to = ladder.getSecond();
            KeyedList<Tile> keyedList2 = this.tiles;
            if (keyedList2 != null) {
                LadderRoute ladderRoute = new LadderRoute(from, to, keyedList2);
                Tile tile2 = keyedList2.get(from);
                if (tile2 != null) {
                    tile2.route = ladderRoute;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tiles");
                throw null;
            }
        }
    }

    /**
     * Returns positions for indexMapper(1) to indexMapper(count); for example, count = 3 maps 1, 2
     * and 3. A count below 1 gives an empty list. Tiles not found are skipped, so the path may be
     * shorter than count.
     */
    public static final ArrayList<Point> collectTiles(GameBoard board, int count, kotlin.jvm.functions.Function1<Integer, Integer> indexMapper) {
        if (board != null) {
            ArrayList<Point> path = new ArrayList<>();
            int step = 1;
            if (1 <= count) {
                while (true) {
                    KeyedList<Tile> keyedList = board.tiles;
                    if (keyedList != null) {
                        // indexMapper receives the 1-based step and returns the board number to
                        // look up.
                        Tile tile = keyedList.get(indexMapper.invoke(step));
                        if (tile != null) {
                            path.add(tile.position);
                        }
                        if (step == count) {
                            break;
                        }
                        step++;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tiles");
                        throw null;
                    }
                }
            }
            return path;
        }
        // Reached only when board is null; throw null raises a NullPointerException.
        throw null;
    }

    /**
     * Called by PieceMoveStep after every move that does not end the game. keepsTurn is true after
     * a six, which shows face 7 instead of face 0.
     */
    public final void highlightPlayer(int index, final boolean keepsTurn) {
        currentIndex = index;
        DiceView view = pieces[index].pieceView;
        view.diceImageView.setEnabled(true);
        if (keepsTurn) {
            view.showFace(7);
        } else {
            view.showFace(0);
        }
        RelativeLayout outerGlow = view.outerGlowView;
        AnimationSet glowAnimation = view.glowAnimation;
        // The DiceView must already have its glowAnimation; otherwise this throws an
        // uninitialized-property exception.
        if (glowAnimation != null) {
            outerGlow.startAnimation(glowAnimation);
            view.glowImageView.setVisibility(View.VISIBLE);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("glowAnimation");
            throw null;
        }
    }
}
