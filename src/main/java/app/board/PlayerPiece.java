/*
 * One player's piece and dice panel. The constructor sizes the piece from the board's tile size,
 * computes a home point below the board, adds the piece image to the board layout, creates the
 * DiceView and fills the left or right name label. animateAlong moves currentPosition point by
 * point on a new thread, playing a sound for each point, then posts the completion to the UI
 * thread. returnHome resets progress and animates the piece back home. moveProgress is the board
 * number the piece stands on, and 0 while it is at home.
 */
package app.board;

import android.app.Activity;
import android.graphics.Point;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.game.dialog.DiceView;
import app.snakes.board.Cell;
import app.snakes.board.CellType;
import app.snakes.board.SoundPlayer;

import com.fennoza.snakes.and.ladders.R;

import java.util.ArrayList;

public final class PlayerPiece {
    public final Point homePoint;
    public final PlayerInfo player;
    public final DiceView pieceView;
    public final Cell pieceSize;
    public final Activity activity;
    public final int offset;
    public final Cell iconSize;
    public final boolean isRightSide;
    public final SoundPlayer soundPlayer;
    public int moveProgress;
    public int stepIndex;
    public final boolean isEntrancePiece;
    /**
     * Top-left of the piece image in board pixels. It equals homePoint while the piece is at home,
     * which selects the entrance sound.
     */
    public Point currentPosition;
    public ImageView imageView;

    public PlayerPiece(Activity activity, GameBoard gameBoard, boolean isRightSide, boolean isEntrancePiece, PlayerInfo player) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameBoard, "gameBoard");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "player");
        this.activity = activity;
        this.isRightSide = isRightSide;
        this.isEntrancePiece = isEntrancePiece;
        this.player = player;
        Cell tileSize = gameBoard.tileSize;
        int tileWidth = tileSize.width;
        // The dice panel is two tiles square, for example 216 px for 108 px tiles.
        int pieceLength = tileWidth * 2;
        this.pieceSize = new Cell(pieceLength, pieceLength); // dice size
        this.soundPlayer = gameBoard.soundPlayer;

        int playerIW = (int) (tileWidth * 0.8);
        int playerIH = (int) (tileSize.height * 0.8);
        this.iconSize = new Cell(playerIW, playerIH);
        // Margin that centres the icon in a tile: a 108 px tile gives an 86 px icon and an offset
        // of (108 - 86) / 2 = 11.
        this.offset = (tileWidth - playerIW) / 2;
        int offsetX = tileWidth * gameBoard.columns;
        int offsetY = tileSize.height * gameBoard.rows;
        int totalOffsetY = (playerIH / 2) + offsetY;
        // Home sits just below the board. With 108 px tiles on a 10 × 10 board, totalOffsetX = 216
        // + (1080 - 432) / 4 = 378. The icon centre is then 378 px from the left edge, or from the
        // right edge for the right-side piece, and y = 43 + 1080 = 1123.
        int totalOffsetX = (pieceLength) + ((offsetX - (pieceLength * 2)) / 4);
        this.homePoint = this.isRightSide ? new Point(offsetX - ((playerIW / 2) + totalOffsetX), totalOffsetY) : new Point(totalOffsetX - (playerIW / 2), totalOffsetY);
        this.currentPosition = this.homePoint;
        this.imageView = new ImageView(this.activity);
        this.imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.activity, player.pieceDrawable));
        ((RelativeLayout) this.activity.findViewById(R.id.game_board_layout)).addView(this.imageView, new RelativeLayout.LayoutParams(this.iconSize.width, this.iconSize.height));
        this.pieceView = new DiceView(this.activity, this.soundPlayer, player.color, this.isRightSide, this.pieceSize);
        String playerName = player.name;
        TextView playerNameTextView;
        if (this.isRightSide) {
            playerNameTextView = (TextView) this.activity.findViewById(R.id.player_right_text_view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playerNameTextView, "activity.findViewById(R.id.player_right_text_view)");
        } else {
            playerNameTextView = (TextView) this.activity.findViewById(R.id.player_left_text_view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playerNameTextView, "activity.findViewById(R.id.player_left_text_view)");
        }
        playerNameTextView.setBackgroundColor(player.color);
        playerNameTextView.setText(playerName);
    }

    public final void animateAlong(ArrayList<Point> path, int duration, long latency, CellType type, kotlin.jvm.functions.Function0<kotlin.Unit> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // The thread below only changes currentPosition and sleeps, touching no view; the
        // completion runs on the UI thread after the last point.
        this.imageView.bringToFront(); // piece.bringToFront
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    SoundPlayer soundPlayer;
                    CellType soundType;
                    for (Point next : path) {
                        // Leaving home plays the entrance sound when isEntrancePiece is set; every
                        // other point plays the sound for type.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(PlayerPiece.this.currentPosition, PlayerPiece.this.homePoint) && PlayerPiece.this.isEntrancePiece) {
                            soundPlayer = PlayerPiece.this.soundPlayer;
                            soundType = CellType.Entrance;
                        } else {
                            soundPlayer = PlayerPiece.this.soundPlayer;
                            soundType = type;
                        }
                        soundPlayer.playSound(soundType);
                        // One sub-step per 32 ms frame, so duration 300 gives 9 sub-steps. A
                        // duration under 32 gives 0 sub-steps and a direct jump, which also avoids
                        // dividing by zero.
                        int steps = duration / 32;
                        // Path points are tile corners, so the offset is removed from
                        // currentPosition to compare corner with corner.
                        int dx = next.x - (PlayerPiece.this.currentPosition.x - PlayerPiece.this.offset);
                        int dy = next.y - (PlayerPiece.this.currentPosition.y - PlayerPiece.this.offset);
                        for (int i = 1; i <= steps; i++) {
                            PlayerPiece playerPiece = PlayerPiece.this;
                            Point point = new Point(playerPiece.currentPosition.x + (dx / steps), playerPiece.currentPosition.y + (dy / steps));
                            playerPiece.currentPosition = point;
                            Thread.sleep(32);
                        }
                        // Snapping to the exact target absorbs the integer-division loss: dx 100
                        // over 9 sub-steps moves only 99.
                        PlayerPiece playerPiece2 = PlayerPiece.this;
                        Point point2 = new Point(next.x + playerPiece2.offset, next.y + playerPiece2.offset);
                        playerPiece2.currentPosition = point2;
                        // Pause between points: 200 ms for dice moves, 10 ms for routes and 0 for
                        // the trip home.
                        Thread.sleep(latency);
                    }
                    PlayerPiece.this.activity.runOnUiThread(new CompletionRunner(completion));
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }
        }).start();
    }

    /**
     * Used on a captured piece. Progress is cleared first so the board no longer counts the piece;
     * the image then slides home, with half the distance as its duration.
     */
    public final void returnHome(CellType cellType) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellType, "type");
            this.moveProgress = 0;
            this.stepIndex = 0;
            int k = Geometry.distance(this.currentPosition, this.homePoint);
            if (k > 0) {
                int duration = k / 2;
                Point point = this.homePoint;
                // The target is homePoint minus offset because animateAlong adds offset back, so
                // the piece lands exactly on homePoint.
                animateAlong(kotlin.collections.CollectionsKt.arrayListOf(new Point[]{new Point(point.x - this.offset, point.y - this.offset)}), duration, 0, cellType, NoOpCallback.NO_OP);
            }
            // Blocks the calling thread for 10 ms, even when no animation starts.
            Thread.sleep(10);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions (such as InterruptedException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
