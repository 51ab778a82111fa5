package com.fennoza.snakes.and.ladders.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.bluetooth.BluetoothMessage
import app.bluetooth.ConnectedThread
import app.bluetooth.PayloadCodec
import app.bluetooth.state.BluetoothState
import app.game.dialog.FinishGameDialog
import app.game.dialog.GameAlertDialog
import app.game.dialog.GameResult
import app.snakes.game.GameEvent
import app.snakes.game.MultiPlayerClickListener
import com.fennoza.snakes.and.ladders.R

/**
 * One side of a game over Bluetooth: this phone rolls for players[playerIndex] and sends each roll
 * to the other phone, whose rolls move the other piece. The host's player moves first.
 */
class MultiPlayerBluetoothActivity : BaseGameActivity() {
    private var connection: ConnectedThread? = null

    private val linkHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // a roll read from the other phone
                6 -> {
                    val decoded = PayloadCodec.decode(msg.obj as ByteArray, msg.arg1)
                    val number = decoded?.number
                    if (decoded?.type == ROLL_MESSAGE && number != null) {
                        animateMove((playerIndex + 1) % 2, number)
                    }
                }
                // the link is lost
                4 -> {
                    BluetoothState.connected = false
                    GameAlertDialog(this@MultiPlayerBluetoothActivity, null, R.string.connection_lost, false,
                        { finish() }, { finish() }).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBoard(true)
        connection = BluetoothState.connection
        connection?.handler = linkHandler
        gameBoard.pieces[playerIndex].pieceView.diceImageView.setOnClickListener(MultiPlayerClickListener(this))
        resetBoard(0)
    }

    override fun onDiceRolled(index: Int, roll: Int) {
        animateMove(index, roll)
        if (index == playerIndex) {
            PayloadCodec.encode(BluetoothMessage(ROLL_MESSAGE, roll, null, null, null, null, null))?.let {
                connection?.write(it)
            }
        }
    }

    override fun showWinDialog(currentPlayerIndex: Int) {
        val won = currentPlayerIndex == playerIndex
        logEvent(if (won) GameEvent.MultiPlayerWon else GameEvent.MultiPlayerLost)
        FinishGameDialog(this, if (won) GameResult.Win else GameResult.Lose, null,
            { resetBoard(0) }, { finish() }).show()
    }

    override fun onDestroy() {
        // Closing the socket ends the other phone's read, which reports the link lost there.
        connection?.cancel()
        BluetoothState.socket?.close()
        BluetoothState.connected = false
        super.onDestroy()
    }

    companion object {
        const val ROLL_MESSAGE = 3
    }
}
