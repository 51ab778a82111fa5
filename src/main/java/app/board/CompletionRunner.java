/*
 * Calls a stored completion when run; PlayerPiece.animateAlong hands it to runOnUiThread, so the
 * next move step runs on the UI thread.
 */
package app.board;

public final class CompletionRunner implements Runnable {
    public final kotlin.jvm.functions.Function0 completion;

    public CompletionRunner(kotlin.jvm.functions.Function0 completion) {
        this.completion = completion;
    }

    @Override
    public final void run() {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completion.invoke(), "invoke(...)");
    }
}
