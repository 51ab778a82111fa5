package app.board;

/**
 * Shared do-nothing completion. returnHome uses it so a capture does not pass the turn.
 */
public final class NoOpCallback extends h.g.b.g_2 implements h.g.a.a<h.e> {
    public static final NoOpCallback NO_OP = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override // h.g.a.a
    public final h.e a() {
        return h.e.a;
    }
}
