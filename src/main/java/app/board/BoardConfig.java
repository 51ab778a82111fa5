/*
 * Describes one board: its display name, background drawable, snake and ladder square pairs, and
 * the piece images and colors for each player. The constructors store these as given, except that
 * the masked constructor can swap in default piece images and colors.
 */
package app.board;

import com.fennoza.snakes.and.ladders.R;

import java.io.Serializable;

import kotlin.Pair;

public final class BoardConfig implements Serializable {

    public final String name;
    public final int backgroundRes;
    public final Pair<Integer, Integer>[] snakes;
    public final Pair<Integer, Integer>[] ladders;
    public final Integer[] pieceImages;
    public final Integer[] playerColors;

    /**
     * Assigns each argument directly, so the arrays are kept by reference and share their elements
     * with whatever array the caller passed in.
     */
    public BoardConfig(String name, int backgroundRes, Pair<Integer, Integer>[] snakesConfig, Pair<Integer, Integer>[] laddersConfig, Integer[] pieceImages, Integer[] playerColors) {
        this.name = name;
        this.backgroundRes = backgroundRes;
        this.snakes = snakesConfig;
        this.ladders = laddersConfig;
        this.pieceImages = pieceImages;
        this.playerColors = playerColors;
    }

    // Bit 16 of defaultMask selects the default piece images, bit 32 the default player colors
    public BoardConfig(String name, int drawRes, Pair[] snakesConfig, Pair[] laddersConfig, Integer[] pieceImages, Integer[] playerColors, int defaultMask) {
        // Each bit is tested separately. With mask 48 both default arrays replace the arguments,
        // with 32 only playerColors is replaced, and with 0 both arguments pass through unchanged.
        this(name, drawRes, snakesConfig, laddersConfig,
                (defaultMask & 16) != 0 ? new Integer[] {Integer.valueOf(R.drawable.ic_piece_blue), Integer.valueOf(R.drawable.ic_piece_red)}
                        : pieceImages, (defaultMask & 32) != 0 ? new Integer[] {Integer.valueOf(R.color.pieceBlue), Integer.valueOf(R.color.red)} : playerColors);
    }
}
