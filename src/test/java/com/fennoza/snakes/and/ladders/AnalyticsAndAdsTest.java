/*
 * Robolectric checks of three things: screens and taps log analytics events, each setup or game
 * screen puts an AdView first in its ad container, and a rewarded ad that keeps failing stops
 * after four loads and leaves its button disabled.
 */
package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.fennoza.snakes.and.ladders.activities.BluetoothConnectingActivity;
import com.fennoza.snakes.and.ladders.activities.GameConfigActivity;
import com.fennoza.snakes.and.ladders.activities.MainActivity;
import com.fennoza.snakes.and.ladders.activities.SinglePlayerActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.snakes.game.ConnectionRole;
import app.snakes.game.GameMode;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndAdsTest {
    @Before
    public void setUp() {
        Play.pauseFrames();
    }

    /**
     * failLoads is a static flag, so it is reset after every test; otherwise one test that sets it
     * would make later rewarded-ad loads fail too.
     */
    @After
    public void adsLoadAgain() {
        RewardedAd.failLoads = false;
    }

    private static boolean logged(String event) {
        // Requires a space right after the event name, so logged("sl_activity_Main") does not
        // match a message starting "sl_activity_MainActivity ".
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith(event + " "));
    }

    private static <T extends Activity> T open(Class<T> type, String key, java.io.Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        // setup() takes the screen through create, start and resume, so whatever it does on
        // opening has run before the caller looks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void eachScreenAndActionIsLogged() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(logged("sl_activity_MainActivity"));
        Play.click(launcher.findViewById(R.id.bluetooth_button));
        assertTrue(logged("sl_action_multi_player_bluetooth"));
        Play.click(ShadowDialog.getLatestDialog().findViewById(R.id.join_game_button));
        assertTrue(logged("sl_action_multi_player_join_game"));

        // The playing duration is only expected after the single-player screen has gone through
        // pause, stop and destroy.
        Robolectric.buildActivity(SinglePlayerActivity.class).setup().pause().stop().destroy();
        assertTrue(logged("sl_activity_SinglePlayerActivity"));
        assertTrue(logged("sl_playing_duration"));
    }

    @Test
    public void everyScreenShowsABanner() {
        Activity[] screens = {
                open(GameConfigActivity.class, "KEY_INTENT_GAME_TYPE", GameMode.SinglePlayer),
                open(BluetoothConnectingActivity.class, "KEY_INTENT_GAME_MODE", ConnectionRole.Server),
                open(SinglePlayerActivity.class, "KEY_INTENT_GAME_CONFIGURATION", Play.config(false, true))};
        // By the end of setup, each screen must have an AdView as child 0 of ad_view_container.
        for (Activity screen : screens) {
            ViewGroup container = screen.findViewById(R.id.ad_view_container);
            assertTrue(container.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void aFailedRewardedAdIsRetriedThreeTimes() {
        RewardedAd.failLoads = true;
        RewardedAd.loads = 0;
        GameConfigActivity setup = open(GameConfigActivity.class, "KEY_INTENT_GAME_TYPE", GameMode.SinglePlayer);
        // Four loads are one first try plus three retries; the two later idle calls give a fifth
        // load time to start, and the count must still be 4.
        Play.until(() -> RewardedAd.loads >= 4);
        Play.idle(100);
        Play.idle(100);
        assertEquals(4, RewardedAd.loads);
        assertFalse(setup.findViewById(R.id.video_ad_for_board_btn).isEnabled());
    }
}
