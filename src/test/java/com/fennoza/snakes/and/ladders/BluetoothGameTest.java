/*
 * Plays a Bluetooth game from the hosting phone, with a Peer standing in for the other phone at
 * the far end of the app's socket. hostGame runs the connecting screen's handshake through
 * BluetoothConnectingTest's helpers, then starts the game screen from the intent that screen sent.
 * The tests check that the host's rolls go out as type-3 messages, that the peer's rolls move
 * piece 1, that a game ends in a win or loss for this phone, and that a lost link is reported and
 * closed.
 */
package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennoza.snakes.and.ladders.activities.BluetoothConnectingActivity;
import com.fennoza.snakes.and.ladders.activities.MultiPlayerBluetoothActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.bluetooth.BluetoothMessage;
import app.bluetooth.ConnectedThread;
import app.bluetooth.PayloadCodec;
import app.bluetooth.state.BluetoothState;
import app.board.PlayerPiece;
import app.snakes.game.ConnectionRole;

@RunWith(RobolectricTestRunner.class)
public class BluetoothGameTest {
    /**
     * The other phone, set by hostGame; the tests send its messages and read what the host sent.
     */
    private Peer client;

    @Before
    public void setUp() {
        Play.pauseFrames();
        // BluetoothState and SoundSettings are static, so a link left by an earlier test would
        // otherwise carry into this one.
        Peer.resetLink();
    }

    /** The hosting phone's game screen, reached through the handshake with the other phone. */
    private ActivityController<MultiPlayerBluetoothActivity> hostGame() {
        // The device the host accepts as the other phone; its name is set to Kim on the next line.
        BluetoothDevice kim = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(kim).setName("Kim");
        BluetoothConnectingActivity host = BluetoothConnectingTest.open(ConnectionRole.Server);
        BluetoothConnectingTest.name(host, "Sam");
        client = BluetoothConnectingTest.accept(host, kim);
        // Fields run type, number, count, extra, text, enabled, bounceBack, as PayloadCodecTest
        // shows: this is a type-0 message with count 5 and the text Kim.
        client.send("0,,5,,Kim,,,");
        // Waits for the host's reply and reads it out of the pipe, so the next receive sees only
        // later messages.
        client.receive();
        client.send("2,,,,,,,");
        // The connecting screen finishes once the handshake is done and the game screen is
        // started.
        Play.until(host::isFinishing);
        Intent game = shadowOf(host).getNextStartedActivity();
        // Clears dialogs from the handshake, so getLatestDialog later returns only the game's own.
        ShadowDialog.reset();
        return Robolectric.buildActivity(MultiPlayerBluetoothActivity.class, game).setup();
    }

    @Test
    public void yourRollsGoToTheOtherPhoneAndItsRollsMoveItsPiece() {
        MultiPlayerBluetoothActivity game = hostGame().get();
        PlayerPiece sam = game.gameBoard.pieces[0];
        PlayerPiece kim = game.gameBoard.pieces[1];
        // The other phone's dice takes no taps here: only its messages move its piece.
        assertFalse(kim.pieceView.diceImageView.hasOnClickListeners());

        Play.click(sam.pieceView.diceImageView);
        String sent = client.receive();
        // The string's length is used as the byte count, which holds while the message is plain
        // ASCII.
        BluetoothMessage roll = PayloadCodec.INSTANCE.decode(sent.getBytes(), sent.length());
        assertEquals(3, roll.type);
        assertTrue(roll.number >= 1 && roll.number <= 6);
        Play.moveEnds(game);
        assertTrue(sam.moveProgress > 0);

        client.send("3,1,,,,,,");
        // A type-3 message with number 1 moves Kim from 0 to 1, and the board then gives the turn
        // to someone.
        Play.until(() -> kim.moveProgress == 1 && game.gameBoard.currentIndex != null);
    }

    @Test
    public void theGameEndsWithLoseOrWinForThisPhone() {
        MultiPlayerBluetoothActivity game = hostGame().get();
        // From 99 a roll of 1 reaches the last tile, so the peer's roll below wins for Kim and
        // this phone loses.
        game.gameBoard.pieces[1].moveProgress = 99;
        client.send("3,1,,,,,,");
        Play.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, lost.findViewById(R.id.win_view).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("sl_event_multi_player_lost")));
        // Yes plays again: Kim's piece goes back to 0 and the turn to piece 0.
        Play.click(lost.findViewById(R.id.yes_button));
        assertEquals(0, game.gameBoard.pieces[1].moveProgress);
        assertEquals(Integer.valueOf(0), game.gameBoard.currentIndex);

        ShadowDialog.reset();
        game.gameBoard.pieces[0].moveProgress = 99;
        // Sam's roll of 1 from 99 wins here; it is also sent with its empty fields left blank, as
        // the next line checks.
        game.onDiceRolled(0, 1);
        assertEquals("3,1,,,,,,", client.receive());
        Play.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.lose_view).getVisibility());
    }

    @Test
    public void aLostLinkIsReportedAndLeavingClosesTheLink() throws Exception {
        ActivityController<MultiPlayerBluetoothActivity> controller = hostGame();
        MultiPlayerBluetoothActivity game = controller.get();
        ConnectedThread link = BluetoothState.connection;
        // The other phone's last roll, then it is gone.
        Thread last = new Thread(() -> client.send("3,1,,,,,,"));
        last.start();
        last.join();
        Play.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.connection_lost),
                ((TextView) lost.findViewById(R.id.dialog_message)).getText().toString());
        // No leaves the game instead of waiting for the other phone.
        Play.click(lost.findViewById(R.id.no_button));
        assertTrue(game.isFinishing());

        // Destroying the screen must stop the connected thread, clear the shared connection and
        // close the socket.
        controller.pause().stop().destroy();
        assertFalse(link.running);
        assertNull(BluetoothState.connection);
        assertFalse(BluetoothState.socket.isConnected());
    }
}
