/*
 * Reward callback for the game config screen that, once the reward is earned, sets selectedBoard
 * to the given style, shows it in the preview and logs ThemeSelected. It leaves the prompt text
 * and preview container untouched.
 */
package app.snakes.game;

import app.board.BoardStyle;

import com.fennoza.snakes.and.ladders.R;
import com.fennoza.snakes.and.ladders.activities.GameConfigActivity;
import com.fennoza.snakes.and.ladders.views.BoardPreview;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class GameConfigThemeRewardListener implements OnUserEarnedRewardListener {
    public final GameConfigActivity parent;
    public final Integer themeId;
    public final BoardStyle boardTheme;

    public GameConfigThemeRewardListener(
            GameConfigActivity parent,
            BoardStyle boardTheme, Integer themeId) {
        this.parent = parent;
        this.boardTheme = boardTheme;
        this.themeId = themeId;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        parent.selectedBoard = boardTheme;
        ((BoardPreview) parent.findViewById(R.id.board_preview))
                .setBoardTheme(boardTheme);
        // A null themeId is logged as the value "null", so the event name becomes
        // "sl_action_selected_theme_null".
        parent.logActionWithValue(GameEvent.ThemeSelected, themeId);
    }
}
