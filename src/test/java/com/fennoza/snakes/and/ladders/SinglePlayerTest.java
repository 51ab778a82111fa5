/*
 * Plays the single-player screen, where the phone takes its own turns after yours. The tests go
 * from the launcher through setup into a game, then check the win and loss dialogs with play again
 * and leave, the confirmation asked before leaving, and the sound item in the menu. Games started
 * with Play.start skip the setup screen and use Play.config's players, Sam and Phone.
 */
package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennoza.snakes.and.ladders.activities.GameConfigActivity;
import com.fennoza.snakes.and.ladders.activities.MainActivity;
import com.fennoza.snakes.and.ladders.activities.NoOpViewAction;
import com.fennoza.snakes.and.ladders.activities.SinglePlayerActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import app.board.PlayerPiece;
import app.game.dialog.GameDialog;
import app.snakes.board.SoundSettings;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {
    @Before
    public void setUp() {
        Play.pauseFrames();
    }

    @Test
    public void youPlayAgainstThePhone() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Play.click(launcher.findViewById(R.id.single_player_button));
        GameConfigActivity setup = Play.next(launcher, GameConfigActivity.class);
        ((TextInputLayout) setup.findViewById(R.id.your_name_input)).getEditText().setText("Sam");
        Play.click(setup.findViewById(R.id.start_button));
        SinglePlayerActivity game = Play.next(setup, SinglePlayerActivity.class);

        // Your name is shown on the right and the phone's on the left.
        assertEquals("Sam", ((TextView) game.findViewById(R.id.player_right_text_view)).getText().toString());
        assertEquals("Phone", ((TextView) game.findViewById(R.id.player_left_text_view)).getText().toString());
        PlayerPiece you = game.gameBoard.pieces[0];
        PlayerPiece phone = game.gameBoard.pieces[1];
        // A six keeps the turn, so the dice is tapped whenever it is yours again.
        Play.until(() -> {
            // currentIndex is null during a move, so it is checked before it is compared; the
            // phone's turns need no taps.
            if (game.gameBoard.currentIndex != null && game.gameBoard.currentIndex == 0) {
                Play.click(you.pieceView.diceImageView);
            }
            return you.moveProgress > 0 && phone.moveProgress > 0;
        });
    }

    @Test
    public void reachingTheLastTileWinsOrLosesAndPlayAgainResets() {
        SinglePlayerActivity game = Play.start(SinglePlayerActivity.class, Play.config(false, true));
        // 99 + 1 reaches the last tile, so you win, and the dialog shows only the win view.
        game.gameBoard.pieces[0].moveProgress = 99;
        game.animateMove(0, 1);
        Play.moveEnds(game);
        Dialog won = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, won.findViewById(R.id.win_view).getVisibility());
        assertEquals(View.GONE, won.findViewById(R.id.lose_view).getVisibility());
        // Yes plays again: your piece goes back to 0 and the turn to you.
        Play.click(won.findViewById(R.id.yes_button));
        assertEquals(0, game.gameBoard.pieces[0].moveProgress);
        assertEquals(Integer.valueOf(0), game.gameBoard.currentIndex);

        ShadowDialog.reset();
        // The phone reaching the last tile shows the lose view instead; No then leaves the game.
        game.gameBoard.pieces[1].moveProgress = 99;
        game.animateMove(1, 1);
        Play.moveEnds(game);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, lost.findViewById(R.id.win_view).getVisibility());
        assertEquals(View.VISIBLE, lost.findViewById(R.id.lose_view).getVisibility());
        Play.click(lost.findViewById(R.id.no_button));
        assertTrue(game.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        SinglePlayerActivity game = Play.start(SinglePlayerActivity.class, Play.config(false, true));
        // Back asks first; No closes the dialog and keeps the game open.
        game.onBackPressed();
        Play.click(ShadowDialog.getLatestDialog().findViewById(R.id.no_button));
        assertFalse(game.isFinishing());
        // A GameDialog built with its own labels shows them on the yes and no buttons.
        new GameDialog(game, null, R.string.are_you_sure_you_want_to_exit, R.string.disconnect, R.string.cancel,
                NoOpViewAction.INSTANCE, NoOpViewAction.INSTANCE, 0).show();
        Dialog labelled = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.disconnect), ((Button) labelled.findViewById(R.id.yes_button)).getText().toString());
        assertEquals(game.getString(R.string.cancel), ((Button) labelled.findViewById(R.id.no_button)).getText().toString());
        game.onBackPressed();
        // Yes on the back dialog leaves the game.
        Play.click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_button));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theMenuTurnsSoundOffAndOn() {
        ActivityController<SinglePlayerActivity> controller = Robolectric.buildActivity(SinglePlayerActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SinglePlayerActivity.class)
                        .putExtra("KEY_INTENT_GAME_CONFIGURATION", Play.config(false, true))).setup();
        SinglePlayerActivity game = controller.get();
        Menu menu = new RoboMenu(game);
        // The menu is created by hand on a RoboMenu, since the test reads the sound item from it
        // directly.
        game.onCreateOptionsMenu(menu);
        MenuItem sound = menu.findItem(R.id.sound_item);
        assertEquals(R.drawable.ic_music_on, shadowOf(sound.getIcon()).getCreatedFromResId());

        // Selecting sound mutes it, stores 0 in the app preferences and swaps the icon; the
        // default of 1 is passed so a missing key would fail the check.
        assertTrue(game.onOptionsItemSelected(sound));
        assertEquals(0f, SoundSettings.volume, 0f);
        assertEquals(0f, game.getAppPreferences().getFloat("KEY_SOUND_PREFERENCE", 1f), 0f);
        assertEquals(R.drawable.ic_music_off, shadowOf(sound.getIcon()).getCreatedFromResId());

        // Selecting it again sets the volume back to 1.
        game.onOptionsItemSelected(sound);
        assertEquals(1f, SoundSettings.volume, 0f);
        // Pausing the screen silences sound and resuming brings back the volume set through the
        // menu.
        controller.pause();
        assertEquals(0f, SoundSettings.volume, 0f);
        controller.resume();
        assertEquals(1f, SoundSettings.volume, 0f);
    }
}
