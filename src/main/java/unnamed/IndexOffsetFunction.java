/*
 * Packs a mode number and a target object into one Kotlin one-argument integer function, so a
 * single class can supply several index calculations. The target's required type depends on the
 * mode: an IntRef for modes 0, 1 and 3, and a DiceRollAction for mode 2. Passing the wrong type
 * fails with a ClassCastException only when invoke runs.
 */
package unnamed;

import app.board.DiceRollAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

public final class IndexOffsetFunction extends Lambda<Integer> implements Function1<Integer, Integer> {
    public final int mode;
    public final Object target;

    public IndexOffsetFunction(int i, Object obj) {
        // Arity 1 matches the single Integer parameter of invoke.
        super(1);
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Integer invoke(Integer x) {
        // Modes 0, 1 and 3 all add the target's element; mode 2 counts back from the board size; other
        // modes throw.
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Throwing null raises a NullPointerException.
                        throw null;
                    }
                    return x + ((IntRef) this.target).element;
                }
                // For example, with a tileCount of 100 and x of 7, this returns 93.
                return ((DiceRollAction) this.target).board.tileCount - x;
            }
            return x + ((IntRef) this.target).element;
        }
        return x + ((IntRef) this.target).element;
    }
}
