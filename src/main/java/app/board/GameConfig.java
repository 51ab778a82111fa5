/*
 * Serializable game settings that GameBoard reads once, when it is built. The nine-argument
 * constructor takes a bitmask whose bits 1, 2, 4 up to 128 each replace one argument with a
 * default before the null checks. A null argument is therefore accepted only where its bit is set.
 */
package app.board;

import android.graphics.Color;

import com.fennoza.snakes.and.ladders.R;

import java.io.Serializable;

public final class GameConfig implements Serializable {
    /**
     * Mutable. GameBoard uses it to place that player's piece on the right and to choose the win
     * or lose sound.
     */
    public int currentPlayer;
    public final PlayerInfo[] players;
    public PreferenceSettings preferences;
    /**
     * Independent of players.length. GameBoard reads players[i] for every i below playerCount, so
     * this must not exceed the array length.
     */
    public final int playerCount;
    public final int rows;
    public final int columns;
    public final HolderType holderType;
    public final BoardStyle boardTheme;

    public GameConfig() {
        // 255 sets all eight bits: two players, both preferences off, a 10 × 10 grid,
        // HolderType.Default and BoardThemes.createSetup(0).
        this(0, null, null, 0, 0, 0, null, null, 255);
    }

    public GameConfig(int currentPlayer, PlayerInfo[] playerArray, PreferenceSettings userPreferenceSettings, int playerCount, int rows, int columns, HolderType holderType, BoardStyle boardStyle, int defaults) {
        if ((defaults & 1) != 0) {
            currentPlayer = 0;
        }
        if ((defaults & 2) != 0) {
            playerArray = new PlayerInfo[]{new PlayerInfo("Player 1", Color.BLUE, R.drawable.ic_piece_blue), new PlayerInfo("Player 2", Color.RED, R.drawable.ic_piece_red)};
        }
        if ((defaults & 4) != 0) {
            userPreferenceSettings = new PreferenceSettings(false, false);
        }
        if ((defaults & 8) != 0) {
            playerCount = 2;
        }
        // For example, defaults = 48 (16 + 32) keeps every given argument but forces a 10 × 10
        // grid.
        if ((defaults & 16) != 0) {
            rows = 10;
        }
        if ((defaults & 32) != 0) {
            columns = 10;
        }
        if ((defaults & 64) != 0) {
            holderType = HolderType.Default;
        }
        if ((defaults & 128) != 0) {
            boardStyle = BoardThemes.createSetup(0);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerArray, "players");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userPreferenceSettings, "userPreferenceSettings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holderType, "holderType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boardStyle, "boardTheme");
        this.currentPlayer = currentPlayer;
        this.players = playerArray;
        this.preferences = userPreferenceSettings;
        this.playerCount = playerCount;
        this.rows = rows;
        this.columns = columns;
        this.holderType = holderType;
        this.boardTheme = boardStyle;
    }
}
