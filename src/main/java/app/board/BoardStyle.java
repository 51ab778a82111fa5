/*
 * Pairs a board's color profile with its layout detail, which GameBoard reads for the background,
 * snakes and ladders.
 */
package app.board;

import java.io.Serializable;

// board color profile and board detail
public final class BoardStyle implements Serializable {
    public final Board colorProfile;
    public final BoardConfig detail;

    public BoardStyle() {
        this(null, null, 3);
    }

    public BoardStyle(Board colorProfile, BoardConfig detail) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorProfile, "boardColorProfile");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detail, "boardDetail");
        this.colorProfile = colorProfile;
        this.detail = detail;
    }

    /**
     * Bit 1 picks BoardThemes.defaultTheme() and bit 2 picks BoardData.getBoard(0). The no-arg
     * constructor passes 3, so both of its nulls are replaced before the null checks run.
     */
    public BoardStyle(Board colorProfile, BoardConfig detail, int i) {
        this((i & 1) != 0 ? BoardThemes.defaultTheme() : colorProfile,
                (i & 2) != 0 ? BoardData.getBoard(0) : detail);
    }
}
