/*
 * Shows a progress dialog whose dice roll animation starts as soon as its layout is set. It then
 * hands itself to a DismissDialogRunnable on a new thread.
 */
package app.game.dialog

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.widget.ImageView
import app.snakes.game.BaseAnalyticsActivity
import com.fennoza.snakes.and.ladders.R

class ProgressDialog(@JvmField val hostActivity: BaseAnalyticsActivity) : BaseDialog(hostActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress_game)
        findViewById<ImageView>(R.id.dice_animation_view).apply {
            setBackgroundResource(R.drawable.dice_animation)
        }
        (findViewById<ImageView>(R.id.dice_animation_view).background as AnimationDrawable).start()
        // The runnable runs off the UI thread.
        Thread(DismissDialogRunnable(this)).start()
    }
}
