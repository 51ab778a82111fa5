package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.fennoza.snakes.and.ladders.activities.GameConfigActivity;
import com.fennoza.snakes.and.ladders.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.snakes.game.GameMode;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void singlePlayerOpensSetup() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Button) activity.findViewById(R.id.single_player_button)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GameMode.SinglePlayer, next.getSerializableExtra("KEY_INTENT_GAME_TYPE"));
    }
}
