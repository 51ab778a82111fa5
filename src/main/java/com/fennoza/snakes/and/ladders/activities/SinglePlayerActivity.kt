/*
 * One player against the phone: the player's dice gets a SinglePlayerClickListener, while a
 * main-looper timer runs only while the screen is resumed and rolls for any other index the board
 * hands the turn to. The end dialog logs a win or loss by comparing the winner with playerIndex.
 */
package com.fennoza.snakes.and.ladders.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.game.dialog.FinishGameDialog
import app.game.dialog.GameResult
import app.snakes.game.GameEvent
import app.snakes.game.SinglePlayerClickListener

/**
 * You (players[0], right-hand dice) against the phone, which rolls by itself whenever the board
 * gives it the turn.
 */
class SinglePlayerActivity : BaseGameActivity() {
    private val turnHandler = Handler(Looper.getMainLooper())

    /**
     * Re-posts itself on every run, rolled or not, so with PHONE_TURN_DELAY at 1000 ms the phone's
     * roll starts up to about a second after it gets the turn.
     */
    private val phoneTurn: Runnable = object : Runnable {
        override fun run() {
            // The board sets currentIndex when it gives a turn and clears it once a roll starts.
            val index = gameBoard.currentIndex
            if (index != null && index != playerIndex) {
                rollDice(index)
            }
            turnHandler.postDelayed(this, PHONE_TURN_DELAY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBoard(false)
        gameBoard.pieces[playerIndex].pieceView.diceImageView.setOnClickListener(SinglePlayerClickListener(this))
        resetBoard(playerIndex)
    }

    override fun onDiceRolled(index: Int, roll: Int) {
        animateMove(index, roll)
    }

    override fun showWinDialog(currentPlayerIndex: Int) {
        val won = currentPlayerIndex == playerIndex
        logEvent(if (won) GameEvent.SinglePlayerWon else GameEvent.SinglePlayerLost)
        FinishGameDialog(this, if (won) GameResult.Win else GameResult.Lose, null,
            FinishDialogAction(0, this), FinishDialogAction(1, this)).show()
    }

    override fun onResume() {
        super.onResume()
        turnHandler.postDelayed(phoneTurn, PHONE_TURN_DELAY)
    }

    /**
     * Removing the callback ends the loop, so the phone never rolls while paused; onResume posts
     * it again.
     */
    override fun onPause() {
        turnHandler.removeCallbacks(phoneTurn)
        super.onPause()
    }

    companion object {
        const val PHONE_TURN_DELAY = 1000L
    }
}
