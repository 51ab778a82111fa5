package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoza.snakes.and.ladders.activities.BaseGameActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.board.BoardThemes;
import app.board.GameConfig;
import app.board.PlayerInfo;
import app.board.PreferenceSettings;

/**
 * Drives the app as its users do: screens started from the intents the app sends, and the game's
 * own animation threads given real time while the main looper's clock moves on.
 */
final class Play {
    private Play() {
    }

    /** The glow animations loop for ever: frames then run only as the clock moves. */
    static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the move under way to end: the board then gives somebody the turn, or the game ends. */
    static void moveEnds(BaseGameActivity game) {
        until(() -> game.gameBoard.currentIndex != null || ShadowDialog.getLatestDialog() != null);
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The screen that from started last, which must be of the given type, set up as Android does. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type, GameConfig config) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)
                .putExtra("KEY_INTENT_GAME_CONFIGURATION", config);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sam against Phone on the default board. */
    static GameConfig config(boolean rollOneToStart, boolean bounceBack) {
        PlayerInfo[] players = {
                new PlayerInfo("Sam", 0xff1e88e5, R.drawable.ic_piece_blue),
                new PlayerInfo("Phone", 0xffe53935, R.drawable.ic_piece_red)};
        return new GameConfig(0, players, new PreferenceSettings(rollOneToStart, bounceBack), 0, 0, 0, null,
                BoardThemes.createSetup(0), 121);
    }

    /** Taps a row of a board or theme dialog, then Select. */
    static void pick(Dialog dialog, int row) {
        idle(100);
        RecyclerView rows = dialog.findViewById(R.id.boards_recycler_view);
        View item = rows.findViewHolderForAdapterPosition(row).itemView;
        View preview = item.findViewById(R.id.click_listener_view);
        click(preview != null ? preview : item);
        click(dialog.findViewById(R.id.select_btn));
        idle(100);
    }

    static void click(View view) {
        shadowOf(view).checkedPerformClick();
    }
}
