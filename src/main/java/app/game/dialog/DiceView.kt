/*
 * Sets up the left or right dice panel. The constructor sizes the panel from diceSize and looks up
 * its outer glow, glow image, face and roll-animation views. It hides the roll animation and the
 * outer glow, and builds a glow fade that reports to a GlowAnimationListener built with this view.
 * After construction, showFace swaps the face drawable, and animationDrawable and glowAnimation
 * are left for callers to start.
 */
package app.game.dialog

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.snakes.board.Cell
import app.snakes.board.SoundPlayer
import com.fennoza.snakes.and.ladders.R

/**
 * Left or right dice view of the board, sized to [diceSize], with its glow animation.
 */
class DiceView(
    val activity: Activity,
    @JvmField val soundPlayer: SoundPlayer,
    glowColor: Int,
    right: Boolean,
    diceSize: Cell,
) {
    @JvmField val outerGlowView: RelativeLayout
    @JvmField val glowImageView: ImageView
    @JvmField val diceImageView: ImageView
    @JvmField val animationView: ImageView
    @JvmField val animationDrawable: AnimationDrawable
    lateinit var glowAnimation: AnimationSet

    init {
        // The layout's width and height come from diceSize. The parent must be
        // a LinearLayout or this cast throws.
        val viewLayout =
            (if (right) activity.findViewById<RelativeLayout>(R.id.right_dice_view) else activity.findViewById<RelativeLayout>(R.id.left_dice_view)).apply {
                val params = layoutParams as LinearLayout.LayoutParams
                params.width = diceSize.width
                params.height = diceSize.height
                requestLayout()
            }

        outerGlowView = viewLayout.findViewById<RelativeLayout>(R.id.dice_outer_glow_view)
        glowImageView = viewLayout.findViewById<ImageView>(R.id.dice_glow_image_view).apply {
            setColorFilter(glowColor)
        }
        diceImageView = viewLayout.findViewById<ImageView>(R.id.dice_image_view).apply {
            isEnabled = false
        }
        animationView = viewLayout.findViewById<ImageView>(R.id.dice_animation_view).apply {
            setBackgroundResource(R.drawable.dice_animation)
        }
        // This cast holds only while the background set from R.drawable.dice_animation is an
        // AnimationDrawable; otherwise construction throws ClassCastException.
        animationDrawable = animationView.background as AnimationDrawable
        animationView.visibility = View.INVISIBLE
        outerGlowView.visibility = View.INVISIBLE

        // AnimationSet(true) makes both fades share the set's interpolator. The first fade runs
        // from 0 to 1000 ms and the second from 1300 to 2000 ms, so one run lasts 2000 ms.
        glowAnimation = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            startOffset = 0L
            duration = 1000L
        }
        glowAnimation.addAnimation(alphaAnimation)
        glowAnimation.addAnimation(
            AlphaAnimation(1.0f, 0.0f).apply {
                startOffset = 1300L
                duration = 700L
            }
        )
        glowAnimation.setAnimationListener(
            GlowAnimationListener(this)
        )
    }

    /**
     * Values 1 to 7 each get their own face drawable; any other value, for example 0, 8 or -1,
     * shows dice_value_0.
     */
    fun showFace(value: Int) {
        diceImageView.setImageDrawable(
            ContextCompat.getDrawable(
                activity,
                when (value) {
                    1 -> R.drawable.dice_value_1
                    2 -> R.drawable.dice_value_2
                    3 -> R.drawable.dice_value_3
                    4 -> R.drawable.dice_value_4
                    5 -> R.drawable.dice_value_5
                    6 -> R.drawable.dice_value_6
                    7 -> R.drawable.dice_value_7
                    else -> R.drawable.dice_value_0
                }
            )
        )
    }
}
