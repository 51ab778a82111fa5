/*
 * Chooses a color theme for each built-in board and combines it with that board's configuration in
 * a BoardStyle. Each entry in the themes table holds four color resource ids. createSetup fetches
 * the board through BoardData.getBoard before it picks the theme by the same index. As a result,
 * an index at or past the board count gets both the first board and the first theme.
 */
package app.board;

import com.fennoza.snakes.and.ladders.R;

public final class BoardThemes {
    /**
     * createSetup selects only entries 0 to 7 and 11. No other entry is chosen anywhere in this
     * class.
     */
    public static final Board[] themes = new Board[]{
            new Board(R.color.c_eeeeee, R.color.c_3498db, R.color.c_252a34, R.color.c_eeeeee),
            new Board(R.color.c_eeeeee, R.color.c_d72323, R.color.c_3a4750, R.color.c_303841),
            new Board(R.color.c_f5f5f5, R.color.c_3fc1c9, R.color.c_fc5185, R.color.c_eeeeee),
            new Board(R.color.c_fdfdfd, R.color.c_a1eafb, R.color.c_cabbe9, R.color.c_eeeeee),
            new Board(R.color.c_eeeeee, R.color.c_a1d9ff, R.color.c_3992ff, R.color.c_eeeeee),
            new Board(R.color.white, R.color.c_2e7d32, R.color.black, R.color.white),
            new Board(R.color.c_eeeeee, R.color.c_3498db, R.color.c_fc5185, R.color.c_eeeeee),
            new Board(R.color.white, R.color.c_a8d8ea, R.color.c_aa96da, R.color.c_3fc1c9),
            new Board(R.color.c_eeeeee, R.color.c_ff00ff, R.color.c_ff00ff, R.color.c_eeeeee),
            new Board(R.color.c_eeeeee, R.color.c_00b8a9, R.color.c_155263, R.color.white),
            new Board(R.color.c_fc5185, R.color.c_3992ff, R.color.white, R.color.white),
            new Board(R.color.c_a1d9ff, R.color.c_cca8e9, R.color.c_eeeeee, R.color.c_eeeeee),
            new Board(R.color.c_8a2ae2, R.color.c_252a34, R.color.c_eeeeee, R.color.c_eeeeee),
            new Board(R.color.c_eeeeee, R.color.pieceGreen, R.color.c_155263, R.color.white),
            new Board(R.color.c_ffc93c, R.color.red, R.color.black, R.color.white),
            new Board(R.color.c_edb1f1, R.color.c_08d9d6, R.color.c_eeeeee, R.color.c_9896f1),
            new Board(R.color.c_ff69b4, R.color.c_00bfff, R.color.c_eeeeee, R.color.c_eeeeee),
            new Board(R.color.c_00adb5, R.color.c_ff5722, R.color.c_303841, R.color.c_eeeeee),
            new Board(R.color.c_1e56a0, R.color.c_d6e4f0, R.color.c_eeeeee, R.color.c_163172),
            new Board(R.color.c_eeeeee, R.color.c_cca8e9, R.color.c_9896f1, R.color.white),
            new Board(R.color.c_ff6f3c, R.color.c_155263, R.color.c_eeeeee, R.color.c_ffc93c),
            new Board(R.color.c_f5f5f5, R.color.c_fc5185, R.color.c_364f6b, R.color.c_eeeeee),
            new Board(R.color.c_ffc93c, R.color.c_ff9a3c, R.color.c_ff6f3c, R.color.c_155263),
            new Board(R.color.c_eaffd0, R.color.c_95e1d3, R.color.c_f38181, R.color.c_fce38a),
            new Board(R.color.c_384259, R.color.c_f73859, R.color.c_7ac7c4, R.color.c_eeeeee),
            new Board(R.color.c_eeeeee, R.color.c_00adb5, R.color.c_ff5722, R.color.c_303841),
            new Board(R.color.c_f0f5f9, R.color.c_52616b, R.color.c_1e2022, R.color.c_c9d6df),
            new Board(R.color.white, R.color.c_aa96da, R.color.c_fc5185, R.color.c_eeeeee),
            new Board(R.color.c_ffc93c, R.color.c_252a34, R.color.black, R.color.white),
            new Board(R.color.c_8ef6e4, R.color.c_9896f1, R.color.c_155263, R.color.c_eeeeee),
            new Board(R.color.c_defcf9, R.color.c_cca8e9, R.color.c_c3bef0, R.color.c_cadefc),
            new Board(R.color.c_00b8a9, R.color.c_f6416c, R.color.c_f8f3d4, R.color.c_ffde7d),
            new Board(R.color.c_ffde7d, R.color.c_00b8a9, R.color.c_f6416c, R.color.c_f8f3d4),
            new Board(R.color.c_eaeaea, R.color.c_08d9d6, R.color.c_ff2e63, R.color.c_252a34),
            new Board(R.color.c_393e46, R.color.c_00adb5, R.color.c_eeeeee, R.color.c_222831),
            new Board(R.color.c_eeeeee, R.color.tilePeach, R.color.tilePeach, R.color.white),
            new Board(R.color.c_eeeeee, R.color.c_8a2ae2, R.color.c_8a2ae2, R.color.c_eeeeee)
    };

    /**
     * Example: index 8, Star Race, gets themes[11] rather than themes[8]. Index 0, and any index
     * of 9 or more, gets defaultTheme(), which matches the Default Board that getBoard falls back
     * to for those indices.
     */
    public static final BoardStyle createSetup(int boardIndex) {
        final BoardConfig board = BoardData.getBoard(boardIndex);
        final BoardStyle setup;

        // Cases 1 to 7 use the theme at the same index as the board. Case 8 is the only one
        // remapped.
        switch (boardIndex) {
            case 1:
            setup = new BoardStyle(themes[1], board);
            break;
            case 2:
            setup = new BoardStyle(themes[2], board);
            break;
            case 3:
            setup = new BoardStyle(themes[3], board);
            break;
            case 4:
            setup = new BoardStyle(themes[4], board);
            break;
            case 5:
            setup = new BoardStyle(themes[5], board);
            break;
            case 6:
            setup = new BoardStyle(themes[6], board);
            break;
            case 7:
            setup = new BoardStyle(themes[7], board);
            break;
            case 8:
            setup = new BoardStyle(themes[11], board);
            break;
            // Reached for board 0 as well as for indices beyond the board list.
            default:
            setup = new BoardStyle(defaultTheme(), board);
        }

        return setup;
    }

    /**
     * Theme at index 0, shared by the Default Board and by the out-of-range fallback in
     * createSetup.
     */
    public static final Board defaultTheme() {
        return themes[0];
    }
}
