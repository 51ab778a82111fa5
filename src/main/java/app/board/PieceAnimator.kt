/*
 * Moves each piece's image in a background loop: every pass copies the piece's current position
 * into its view margins, then posts a LayoutRequester to the UI thread, and sleeps about 16 ms.
 */
package app.board

import android.app.Activity
import android.widget.RelativeLayout

class PieceAnimator(
    val activity: Activity,
    val pieces: Array<PlayerPiece>,
) : Runnable {

    @JvmField var thread: Thread? = null
    /**
     * Clearing this stops the loop only after the current pass and its sleep.
     */
    @JvmField var running = true

    override fun run() {
        while (running) {
            for (piece in pieces) {
                (piece.imageView.layoutParams as RelativeLayout.LayoutParams).apply {
                    val position = piece.currentPosition
                    leftMargin = position.x
                    topMargin = position.y
                }
                activity.runOnUiThread(LayoutRequester(piece))
            }
            Thread.sleep(16)
        }
    }
}
