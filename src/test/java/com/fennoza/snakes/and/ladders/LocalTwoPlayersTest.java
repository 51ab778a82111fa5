/*
 * Plays a local two-player game from the launcher, through the setup screen where both names are
 * entered, to the end dialog. Each player can use only their own dice while it is their turn, and
 * a six keeps the turn, so each player taps until the turn passes. It then puts Kim one step from
 * the end and checks that the end dialog names the winner and the loser.
 */
package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.fennoza.snakes.and.ladders.activities.GameConfigActivity;
import com.fennoza.snakes.and.ladders.activities.MainActivity;
import com.fennoza.snakes.and.ladders.activities.MultiPlayerLocalActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.board.PlayerPiece;

@RunWith(RobolectricTestRunner.class)
public class LocalTwoPlayersTest {
    @Before
    public void setUp() {
        Play.pauseFrames();
    }

    @Test
    public void eachPlayerRollsTheirOwnDiceInTurnAndTheWinnerIsNamed() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Play.click(launcher.findViewById(R.id.local_multiplayer_button));
        // Play.next builds the screen from the intent the launcher sent, and fails if that intent
        // is for another screen.
        GameConfigActivity setup = Play.next(launcher, GameConfigActivity.class);
        ((TextInputLayout) setup.findViewById(R.id.your_name_input)).getEditText().setText("Sam");
        ((TextInputLayout) setup.findViewById(R.id.friends_name_input)).getEditText().setText("Kim");
        Play.click(setup.findViewById(R.id.start_button));
        MultiPlayerLocalActivity game = Play.next(setup, MultiPlayerLocalActivity.class);

        PlayerPiece sam = game.gameBoard.pieces[0];
        PlayerPiece kim = game.gameBoard.pieces[1];
        // Sam plays first, so only Sam's dice is enabled at the start.
        assertTrue(sam.pieceView.diceImageView.isEnabled());
        assertFalse(kim.pieceView.diceImageView.isEnabled());
        for (PlayerPiece player : new PlayerPiece[] {sam, kim}) {
            // Each taps until the turn passes: a six keeps it.
            Play.until(() -> {
                // Taps only while this player's dice is enabled, since it is disabled during a
                // move and once the turn has passed.
                if (player.pieceView.diceImageView.isEnabled()) {
                    Play.click(player.pieceView.diceImageView);
                }
                // Done once this player has moved and the turn rests with another piece;
                // currentIndex is null while a move is under way.
                return player.moveProgress > 0 && game.gameBoard.currentIndex != null
                        && game.gameBoard.pieces[game.gameBoard.currentIndex] != player;
            });
            assertFalse(player.pieceView.diceImageView.isEnabled());
        }

        // Clears earlier dialogs so the dialog awaited below is the end of the game.
        ShadowDialog.reset();
        kim.moveProgress = 99;
        // 99 + 1 reaches the last tile, so Kim wins.
        game.animateMove(1, 1);
        Play.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals("Kim", ((TextView) end.findViewById(R.id.dialog_win_text)).getText().toString());
        assertEquals("Sam", ((TextView) end.findViewById(R.id.dialog_lose_text)).getText().toString());
    }
}
