package app.board;

/**
 * Invokes a completion wherever it is posted. animateAlong posts it to the UI thread.
 */
public final class CompletionRunner implements Runnable {
    public final h.g.a.a completion;

    public CompletionRunner(h.g.a.a completion) {
        this.completion = completion;
    }

    @Override
    public final void run() {
        h.g.b.f_2.d(completion.a(), "invoke(...)");
    }
}
