/*
 * Restarts the dice view's glow animation on its outer glow view whenever the animation it listens
 * to ends; attached to glowAnimation itself, this makes the glow loop until the listener is
 * removed.
 */
package app.game.dialog;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

public final class GlowAnimationListener implements Animation.AnimationListener
{
    public final DiceView screen;

    @Override
    public void onAnimationEnd(final Animation animation) {
        final RelativeLayout outerGlowView = screen.outerGlowView;
        final AnimationSet glowAnimation = screen.glowAnimation;
        outerGlowView.startAnimation(glowAnimation);
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
    
    public GlowAnimationListener(final DiceView screen) {
        this.screen = screen;
    }
}
