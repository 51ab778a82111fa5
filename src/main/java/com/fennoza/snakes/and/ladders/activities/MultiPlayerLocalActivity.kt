/*
 * Two players share one phone: each dice gets a TurnToggleListener, one built with 1 and one with
 * 0, every roll goes straight to animateMove, and the board is reset with playerIndex.
 */
package com.fennoza.snakes.and.ladders.activities

import android.os.Bundle
import unnamed.TurnToggleListener

/**
 * Two players on one phone, each tapping their own dice on their turn.
 */
class MultiPlayerLocalActivity : BaseGameActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBoard(true)
        gameBoard.pieces[playerIndex].pieceView.diceImageView.setOnClickListener(TurnToggleListener(1, this))
        gameBoard.pieces[(playerIndex + 1) % 2].pieceView.diceImageView.setOnClickListener(TurnToggleListener(0, this))
        resetBoard(playerIndex)
    }

    override fun onDiceRolled(index: Int, roll: Int) {
        animateMove(index, roll)
    }
}
