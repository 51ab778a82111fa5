/*
 * Completion that does nothing; returnHome passes the shared NO_OP instance, so a piece sent home
 * starts no further move step.
 */
package app.board;

public final class NoOpCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final NoOpCallback NO_OP = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
