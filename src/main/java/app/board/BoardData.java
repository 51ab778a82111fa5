/*
 * Holds the fixed snake and ladder tables for every built-in board and wraps them, with a
 * background drawable and piece settings, into BoardConfig objects. The static initializer fills
 * the eighteen arrays once, when the class loads. getBoards then builds a new list of configs on
 * each call, and every config points at those shared arrays. getBoard and getBoardCount both go
 * through getBoards. A board's index is its position in that list, so reordering the list also
 * changes which theme BoardThemes.createSetup picks for each board.
 */
package app.board;

import com.fennoza.snakes.and.ladders.R;

import kotlin.Pair;

public final class BoardData {

    /**
     * In every ladder table below, the first square of a pair is lower than the second. Ladder
     * values run from 2 to 100.
     */
    public final static Pair<Integer, Integer>[] defaultLadders;
    public final static Pair<Integer, Integer>[] redSnakeLadders;
    public final static Pair<Integer, Integer>[] lightColorLadders;
    public final static Pair<Integer, Integer>[] simpleDrawingLadders;
    public final static Pair<Integer, Integer>[] sliderLadders;
    public final static Pair<Integer, Integer>[] classicLadders;
    public final static Pair<Integer, Integer>[] superMarioLadders;
    public final static Pair<Integer, Integer>[] monkeyLadders;
    public final static Pair<Integer, Integer>[] starRaceLadders;
    /**
     * In every snake table below, the first square of a pair is higher than the second. Snake
     * values run from 3 to 99.
     */
    public final static Pair<Integer, Integer>[] defaultSnakes;
    public final static Pair<Integer, Integer>[] redSnakeSnakes;
    public final static Pair<Integer, Integer>[] lightColorSnakes;
    public final static Pair<Integer, Integer>[] simpleDrawingSnakes;
    public final static Pair<Integer, Integer>[] sliderSnakes;
    public final static Pair<Integer, Integer>[] classicSnakes;
    public final static Pair<Integer, Integer>[] superMarioSnakes;
    public final static Pair<Integer, Integer>[] monkeySnakes;
    public final static Pair<Integer, Integer>[] starRaceSnakes;

    static {
        // Seven ladders. Their start squares appear in ascending order here, but that order is not
        // kept in every table.
        defaultLadders = new Pair[]{
                new Pair(2,45),
                new Pair(9, 50),
                new Pair(14,76),
                new Pair(21, 59),
                new Pair(48, 86),
                new Pair(72, 91),
                new Pair(80, 99)
        };

        redSnakeLadders = new Pair[]{
                new Pair(12, 30),
                new Pair(19,86),
                new Pair(35, 67),
                new Pair(43, 59),
                new Pair(60, 79),
                new Pair(73, 94)
        };

        lightColorLadders = new Pair[]{
                new Pair(2, 56),
                new Pair(8, 86),
                new Pair(16, 36),
                new Pair(31, 69),
                new Pair(39,63),
                new Pair(61, 99),
                new Pair(72, 90)
        };

        simpleDrawingLadders = new Pair[]{
                new Pair(6, 37),
                new Pair(11, 29),
                new Pair(21, 43),
                new Pair(26, 46),
                new Pair(30, 53),
                new Pair(41, 59),
                new Pair(57, 86),
                new Pair(72, 91),
                new Pair(87, 95)
        };

        sliderLadders = new Pair[]{
                new Pair(3, 37),
                new Pair(9, 31),
                new Pair(19, 41),
                new Pair(46, 74),
                new Pair(64, 98),
                new Pair(69, 91)
        };

        classicLadders = new Pair[]{
                new Pair(5, 35),
                new Pair(17, 43),
                new Pair(33, 67),
                new Pair(42, 78),
                new Pair(65, 95)
        };

        // Starts are not sorted in this table: 17 comes before 12, and 79 before 71. Code reading
        // these tables must not assume ascending order.
        superMarioLadders = new Pair[]{
                new Pair(2, 19),
                new Pair(7, 87),
                new Pair(17, 37),
                new Pair(12, 52),
                new Pair(22, 62),
                new Pair(44, 84),
                new Pair(79, 99),
                new Pair(71, 91),
                new Pair(85, 96)
        };

        monkeyLadders = new Pair[]{
                new Pair(3, 18),
                new Pair(7, 27),
                new Pair(16, 85),
                new Pair(22, 59),
                new Pair(29, 52),
                new Pair(47,74),
                new Pair(58, 98),
                new Pair(73, 93)
        };

        // Twelve ladders, the most of any board. 81 to 100 is the only pair in all the tables that
        // reaches 100, and 58 is listed after 60.
        starRaceLadders = new Pair[]{
                new Pair(2, 23),
                new Pair(9, 29),
                new Pair(11, 30),
                new Pair(14, 33),
                new Pair(22, 43),
                new Pair(25, 88),
                new Pair(31, 69),
                new Pair(56, 98),
                new Pair(60, 82),
                new Pair(58,63),
                new Pair(71, 91),
                new Pair(81, 100)
        };

        // The snakes at 22 and 34 both end on square 4, and 98 is listed before 93. End squares
        // can repeat and entries are not sorted.
        defaultSnakes = new Pair[]{
                new Pair(22, 4),
                new Pair(34, 4),
                new Pair(62,36),
                new Pair(69,28),
                new Pair(85, 17),
                new Pair(98,77),
                new Pair(93, 68)
        };

        redSnakeSnakes = new Pair[]{
                new Pair(33, 6),
                new Pair(42, 3),
                new Pair(69, 28),
                new Pair(89, 31),
                new Pair(96, 47),
                new Pair(99, 5)
        };

        lightColorSnakes = new Pair[]{
                new Pair(32, 14),
                new Pair(41,17),
                new Pair(68, 26),
                new Pair(77,55),
                new Pair(83,15),
                new Pair(94, 70),
                new Pair(98, 76)
        };

        simpleDrawingSnakes = new Pair[]{
                new Pair(12, 7),
                new Pair(20,4),
                new Pair(54,28),
                new Pair(63, 44),
                new Pair(69, 50),
                new Pair(74, 55),
                new Pair(83, 61),
                new Pair(93, 73),
                new Pair(98, 85)
        };

        sliderSnakes = new Pair[]{
                new Pair(28,6),
                new Pair(44,26),
                new Pair(53,35),
                new Pair(68, 50),
                new Pair(80, 58),
                new Pair(94, 76)
        };

        classicSnakes = new Pair[]{
                new Pair(32,6),
                new Pair(41,3),
                new Pair(75,37),
                new Pair(87,49),
                new Pair(99,57)
        };

        // Ten snakes, including the longest drop in these tables, 98 to 3. The heads are listed in
        // no particular order.
        superMarioSnakes = new Pair[]{
                new Pair(98,3),
                new Pair(26, 6),
                new Pair(68,8),
                new Pair(40,20),
                new Pair(30,11),
                new Pair(56, 25),
                new Pair(70, 50),
                new Pair(81,60),
                new Pair(86, 66),
                new Pair(92,69)
        };

        // Twenty-two snakes, many sharing an end square. 99, 82 and 79 all lead to 62, and the
        // five heads 75, 66, 55, 46 and 35 all lead to 26. The first values are unique within this
        // table, while the second values are not.
        monkeySnakes = new Pair[] {
                new Pair(99,62),
                new Pair(82,62),
                new Pair(79,62),
                new Pair(95, 86),
                new Pair(92, 72),
                new Pair(89, 72),
                new Pair(75, 26),
                new Pair(66, 26),
                new Pair(55, 26),
                new Pair(46, 26),
                new Pair(35, 26),
                new Pair(70, 51),
                new Pair(53, 28),
                new Pair(48, 28),
                new Pair(33, 28),
                new Pair(57, 44),
                new Pair(43, 23),
                new Pair(38, 23),
                new Pair(30, 11),
                new Pair(24, 4),
                new Pair(17, 4),
                new Pair(15, 6)
        };

        // Sixteen snakes, several of them only three squares long, such as 92 to 89 and 32 to 29.
        starRaceSnakes = new Pair[]{
                new Pair(99,82),
                new Pair(96,85),
                new Pair(92,89),
                new Pair(86,75),
                new Pair(72,69),
                new Pair(76, 65),
                new Pair(80,61),
                new Pair(66,55),
                new Pair(57,44),
                new Pair(53,48),
                new Pair(40,21),
                new Pair(34,27),
                new Pair(32,29),
                new Pair(24,17),
                new Pair(26, 15),
                new Pair(16,5)
        };
    }

    /**
     * Any position at or past the count falls back to the first entry. For example, 9 or 12
     * returns Default Board, because nine boards are listed. The full list is built twice per
     * call: once for the count and once for the lookup.
     */
    public static final BoardConfig getBoard(int position) {
        return position < getBoardCount() ? getBoards()[position] : getBoards()[0];
    }

    /**
     * Builds the complete list only to read its length, so the count always matches what getBoards
     * returns.
     */
    public static final int getBoardCount() {
        return getBoards().length;
    }

    /**
     * Returns a new array of new BoardConfig objects on every call. The snake and ladder arrays
     * inside them are the same static tables each time.
     */
    public static final BoardConfig[] getBoards() {
        int defaultBackground = R.drawable.board_bg_0;
        // Mask 48 sets both default bits, so those boards get the default blue and red pieces and
        // colors. Mask 32 keeps the given pawn images and takes only the default colors. The last
        // three boards use the six-argument constructor and pass both arrays explicitly. Every
        // null passed here is therefore replaced by a default.
        BoardConfig[] boards = new BoardConfig[] {
                new BoardConfig("Default Board", defaultBackground, defaultSnakes, defaultLadders, (Integer[]) null, (Integer[]) null, 48),
                new BoardConfig("Red Snake", (int) R.drawable.board_bg_1, redSnakeSnakes, redSnakeLadders, (Integer[]) null, (Integer[]) null, 48),
                new BoardConfig("Light Color Board", R.drawable.board_bg_2, lightColorSnakes, lightColorLadders,
                        new Integer[]{R.drawable.ic_piece_pawn_blue, R.drawable.ic_piece_pawn_red}, (Integer[]) null, 32),
                new BoardConfig("Simple Drawing", R.drawable.board_bg_3, simpleDrawingSnakes, simpleDrawingLadders,
                        new Integer[]{R.drawable.ic_piece_pawn_blue, R.drawable.ic_piece_pawn_red}, (Integer[]) null, 32),
                new BoardConfig("Slider Board", R.drawable.board_bg_4, sliderSnakes, sliderLadders, (Integer[]) null, (Integer[]) null, 48),
                new BoardConfig("Classic Board", R.drawable.board_bg_5, classicSnakes, classicLadders, (Integer[]) null, (Integer[]) null, 48),
                new BoardConfig("Super Mario Theme", R.drawable.board_bg_6, superMarioSnakes, superMarioLadders,
                        new Integer[]{R.drawable.ic_piece_mario, R.drawable.ic_piece_luigi}, new Integer[]{R.color.red, R.color.pieceGreen}),
                new BoardConfig("Monkeys & Banana", R.drawable.board_bg_7, monkeySnakes, monkeyLadders,
                        new Integer[]{R.drawable.ic_piece_monkey_brown, R.drawable.ic_piece_monkey_gray}, new Integer[]{R.color.pieceBrown, R.color.pieceGray}),
                new BoardConfig("Star Race", R.drawable.board_bg_8, starRaceSnakes, starRaceLadders,
                        new Integer[]{R.drawable.ic_piece_star_purple, R.drawable.ic_piece_star_yellow}, new Integer[]{R.color.piecePurple, R.color.pieceYello})
        };

        // The index of each entry is the board position that getBoard and BoardThemes.createSetup
        // expect.
        return boards;
    }
}
