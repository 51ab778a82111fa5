/*
 * Drives the setup screen for each game mode: it fills the name fields and switches, taps start,
 * and reads the GameConfig from the intent the screen sends to the game. open passes the mode as
 * an intent extra and lets the main looper run for a moment so posted work is done. start checks
 * which game screen is launched and returns the serialized configuration. The tests cover name
 * validation, settings remembered between visits, board and colour choices taken from the name,
 * and board and theme picks made through the ad buttons.
 */
package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.fennoza.snakes.and.ladders.activities.GameConfigActivity;
import com.fennoza.snakes.and.ladders.activities.MultiPlayerLocalActivity;
import com.fennoza.snakes.and.ladders.activities.SinglePlayerActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.board.BoardData;
import app.board.BoardStyle;
import app.board.BoardThemes;
import app.board.GameConfig;
import app.snakes.game.GameMode;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {
    @Before
    public void setUp() {
        Play.pauseFrames();
    }

    private static GameConfigActivity open(GameMode mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameConfigActivity.class)
                .putExtra("KEY_INTENT_GAME_TYPE", mode);
        GameConfigActivity setup = Robolectric.buildActivity(GameConfigActivity.class, intent).setup().get();
        // Runs work the screen posts while it opens, so the tests see the view it ends up with.
        Play.idle(100);
        return setup;
    }

    private static TextInputLayout input(GameConfigActivity setup, int id) {
        return setup.findViewById(id);
    }

    private static GameConfig start(GameConfigActivity setup, Class<?> game) {
        Play.click(setup.findViewById(R.id.start_button));
        Intent intent = shadowOf(setup).getNextStartedActivity();
        // Fails if the start button sends no intent or opens another game screen.
        assertEquals(game.getName(), intent.getComponent().getClassName());
        return (GameConfig) intent.getSerializableExtra("KEY_INTENT_GAME_CONFIGURATION");
    }

    @Test
    public void aNameAndTheSwitchesStartTheGameAndAreRemembered() {
        GameConfigActivity setup = open(GameMode.SinglePlayer);
        input(setup, R.id.your_name_input).getEditText().setText("Sam");
        ((SwitchCompat) setup.findViewById(R.id.roll_one_to_start_switch)).setChecked(true);
        ((SwitchCompat) setup.findViewById(R.id.bouncing_switch)).setChecked(false);
        GameConfig config = start(setup, SinglePlayerActivity.class);
        assertEquals("Sam", config.players[0].name);
        // In single-player mode the second player is always the phone, under the name Phone.
        assertEquals("Phone", config.players[1].name);
        assertTrue(config.preferences.autoRoll);
        assertFalse(config.preferences.showHints);
        assertTrue(setup.isFinishing());

        // A fresh screen reads back the name and both switches given last time, so they are stored
        // beyond a single activity.
        GameConfigActivity again = open(GameMode.SinglePlayer);
        assertEquals("Sam", input(again, R.id.your_name_input).getEditText().getText().toString());
        assertTrue(((SwitchCompat) again.findViewById(R.id.roll_one_to_start_switch)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.bouncing_switch)).isChecked());
    }

    @Test
    public void emptyNamesAreRefused() {
        GameConfigActivity single = open(GameMode.SinglePlayer);
        // Single-player mode hides the friend's name field, so only your own name is checked.
        assertEquals(View.GONE, single.findViewById(R.id.friends_name_input).getVisibility());
        Play.click(single.findViewById(R.id.start_button));
        assertEquals("Please enter your name", input(single, R.id.your_name_input).getError().toString());
        // No intent is sent while a name is missing.
        assertNull(shadowOf(single).getNextStartedActivity());

        GameConfigActivity local = open(GameMode.MultiPlayerLocal);
        input(local, R.id.your_name_input).getEditText().setText("Sam");
        Play.click(local.findViewById(R.id.start_button));
        assertEquals("Please enter your friend's name", input(local, R.id.friends_name_input).getError().toString());
        assertNull(shadowOf(local).getNextStartedActivity());

        input(local, R.id.friends_name_input).getEditText().setText("Kim");
        assertEquals("Kim", start(local, MultiPlayerLocalActivity.class).players[1].name);
    }

    @Test
    public void aBoardNumberInTheNamePicksTheBoardAndEmojiRecolourIt() {
        GameConfigActivity setup = open(GameMode.SinglePlayer);
        // A digit in the name chooses the board, counting from 1, and an emoji sets the colours: 3
        // picks board index 2 and is removed from the name, while the emoji stays in it.
        input(setup, R.id.your_name_input).getEditText().setText("Sam3\ud83d\udc80");
        GameConfig config = start(setup, SinglePlayerActivity.class);
        assertEquals("Sam\ud83d\udc80", config.players[0].name);
        assertEquals(BoardData.getBoard(2).name, config.boardTheme.detail.name);
        // The emoji gives white even tiles with black text, while odd tiles keep the background of
        // theme 2.
        assertEquals(R.color.white, config.boardTheme.colorProfile.evenBackgroundColor);
        assertEquals(R.color.black, config.boardTheme.colorProfile.evenTextColor);
        assertEquals(BoardThemes.themes[2].oddBackgroundColor, config.boardTheme.colorProfile.oddBackgroundColor);
    }

    @Test
    public void aThemeIsPickedOnlyAfterABoardBothThroughTheAd() {
        GameConfigActivity setup = open(GameMode.SinglePlayer);
        // Before any board is chosen, the theme button opens no dialog.
        Play.click(setup.findViewById(R.id.video_ad_for_theme_btn));
        assertNull(ShadowDialog.getLatestDialog());

        Play.click(setup.findViewById(R.id.video_ad_for_board_btn));
        // RewardedAd.loads counts ad loads, so the check below can see whether a new one was
        // requested.
        int loads = RewardedAd.loads;
        Play.pick(ShadowDialog.getLatestDialog(), 0);
        // Row 0 of the board dialog holds the last board.
        assertEquals(BoardData.getBoard(BoardData.getBoardCount() - 1).name, setup.selectedBoard.detail.name);
        assertEquals(View.GONE, setup.findViewById(R.id.select_board_text_view).getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.board_preview_container).getVisibility());
        // The ad was used: a fresh one is loaded.
        assertEquals(loads + 1, RewardedAd.loads);

        Play.click(setup.findViewById(R.id.video_ad_for_theme_btn));
        Play.pick(ShadowDialog.getLatestDialog(), 0);
        // Row 0 of the theme dialog holds the last theme, which becomes the chosen board's colour
        // profile.
        int lastTheme = BoardThemes.themes.length - 1;
        assertSame(BoardThemes.themes[lastTheme], setup.selectedBoard.colorProfile);
        // BoardStyle keeps the very colour profile it is given, which is why identity checks with
        // assertSame hold here and below.
        BoardStyle kept = new BoardStyle(BoardThemes.themes[2], BoardData.getBoard(2), 0);
        assertSame(BoardThemes.themes[2], kept.colorProfile);

        input(setup, R.id.your_name_input).getEditText().setText("Sam");
        // The config carries both the picked board and the picked theme.
        GameConfig config = start(setup, SinglePlayerActivity.class);
        assertSame(BoardThemes.themes[lastTheme], config.boardTheme.colorProfile);
        assertEquals(BoardData.getBoard(BoardData.getBoardCount() - 1).name, config.boardTheme.detail.name);
    }
}
