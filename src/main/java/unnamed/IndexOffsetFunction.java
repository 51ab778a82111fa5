package unnamed;

import app.board.DiceRollAction;

import h.g.a.l;
import h.g.b.g_2;
import h.g.b.i;

public final class IndexOffsetFunction extends g_2 implements l<Integer, Integer> {
    public final int mode;
    public final Object target;

    public IndexOffsetFunction(int i, Object obj) {
        super(1);
        this.mode = i;
        this.target = obj;
    }

    @Override // h.g.a.l
    public final Object c(Object x) {
        // Modes 0, 1 and 3 all add the target's k; mode 2 counts back from the board size; other
        // modes throw.
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        throw null;
                    }
                    return Integer.valueOf(((Number) x).intValue() + ((i) this.target).k);
                }
                // A board size of 100 and an argument of 30 give 70.
                return Integer.valueOf(((DiceRollAction) this.target).board.size - ((Number) x).intValue());
            }
            return Integer.valueOf(((Number) x).intValue() + ((i) this.target).k);
        }
        return Integer.valueOf(((Number) x).intValue() + ((i) this.target).k);
    }
}
