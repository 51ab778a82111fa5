package app.snakes.game;

import app.board.BoardStyle;

import com.fennoza.snakes.and.ladders.R;
import com.fennoza.snakes.and.ladders.views.BoardPreview;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Applies a theme choice once the user earns the ad reward.
 */
public final class ThemeSelectRewardListener implements OnUserEarnedRewardListener {
    public final SelectThemeCallback parent;
    public final Integer themeId;
    public final BoardStyle boardTheme;

    public ThemeSelectRewardListener(SelectThemeCallback parent, Integer themeId, BoardStyle boardTheme) {
        this.parent = parent;
        this.themeId = themeId;
        this.boardTheme = boardTheme;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // A null themeId leaves the activity's themeId unchanged. The style is still applied and
        // logged with the value "null".
        if (themeId != null) {
            themeId.intValue();
            parent.owner.activity.themeId = themeId;
        }

        parent.owner.activity.selectedBoard = boardTheme;
        ((BoardPreview) parent.owner.activity.findViewCached(R.id.board_preview))
                .setBoardTheme(boardTheme);
        // For example, themeId 4 logs "sl_action_selected_theme_4".
        parent.owner.activity.logActionWithValue(GameEvent.ThemeSelected, themeId);
    }
}
