/*
 * The launcher sends each of its three buttons to a setup screen. Both single-phone modes log
 * their event and open GameConfigActivity with the GameMode under "KEY_INTENT_GAME_TYPE". The
 * Bluetooth button logs its event and shows a dialog whose two choices open
 * BluetoothConnectingActivity with the ConnectionRole under "KEY_INTENT_GAME_MODE".
 */
package com.fennoza.snakes.and.ladders.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.game.dialog.GameModeDialog
import app.snakes.game.BaseAnalyticsActivity
import app.snakes.game.ConnectionRole
import app.snakes.game.GameEvent
import app.snakes.game.GameMode
import com.fennoza.snakes.and.ladders.R

/**
 * The launcher: one game on this phone against it, two players on this phone, or two phones over
 * Bluetooth.
 */
class MainActivity : BaseAnalyticsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Button>(R.id.single_player_button).setOnClickListener {
            configureGame(GameEvent.SinglePlayer, GameMode.SinglePlayer)
        }
        findViewById<Button>(R.id.local_multiplayer_button).setOnClickListener {
            configureGame(GameEvent.MultiPlayerLocal, GameMode.MultiPlayerLocal)
        }
        // The Bluetooth event is logged on the tap, before either role is chosen, so it is
        // recorded even if the dialog is then dismissed.
        findViewById<Button>(R.id.bluetooth_button).setOnClickListener {
            logAction(GameEvent.MultiPlayerBluetooth)
            GameModeDialog(this, { connect(ConnectionRole.Server) }, { connect(ConnectionRole.Client) }).show()
        }
    }

    private fun configureGame(event: GameEvent, mode: GameMode) {
        logAction(event)
        startActivity(Intent(this, GameConfigActivity::class.java).putExtra("KEY_INTENT_GAME_TYPE", mode))
    }

    private fun connect(role: ConnectionRole) {
        startActivity(Intent(this, BluetoothConnectingActivity::class.java).putExtra("KEY_INTENT_GAME_MODE", role))
    }
}
