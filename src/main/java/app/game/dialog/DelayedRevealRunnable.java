/*
 * Ends a dice roll animation: it stops the frame animation, swaps the animated view for the still
 * dice image showing the given face, then runs the callback once the face is shown.
 */
package app.game.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedRevealRunnable implements Runnable
{
    public final DiceView screen;
    public final int face;
    public final Function0<Unit> callback;
    
    @Override
    public final void run() {
        screen.animationDrawable.stop();
        // INVISIBLE keeps the animation view's layout space.
        screen.diceImageView.setVisibility(View.VISIBLE);
        screen.animationView.setVisibility(View.INVISIBLE);
        screen.showFace(face);
        callback.invoke();
    }
    
    public DelayedRevealRunnable(final DiceView diceView, final int face, final Function0<Unit> callback) {
        screen = diceView;
        this.face = face;
        this.callback = callback;
    }
}
