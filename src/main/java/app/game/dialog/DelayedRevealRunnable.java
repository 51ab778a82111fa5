package app.game.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedRevealRunnable implements Runnable
{
    public final DiceView screen;
    public final int position;
    public final Function0<Unit> callback;
    
    @Override
    public final void run() {
        screen.animationDrawable.stop();
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the animation view's layout
        // space.
        screen.diceImageView.setVisibility(0);
        screen.animationView.setVisibility(4);
        screen.showFace(position);
        callback.invoke();
    }
    
    public DelayedRevealRunnable(final DiceView diceView, final int position, final Function0<Unit> callback) {
        screen = diceView;
        this.position = position;
        this.callback = callback;
    }
}
