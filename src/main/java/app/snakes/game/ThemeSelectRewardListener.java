/*
 * Reward callback for the Bluetooth connecting screen that applies a theme once the reward is
 * earned. It sets themeId on the activity when one is given, stores the style as selectedBoard and
 * shows it in the preview. It then logs ThemeSelected with the id. Unlike the board listener, it
 * leaves boardId and the screen's visibility alone.
 */
package app.snakes.game;

import app.board.BoardStyle;

import com.fennoza.snakes.and.ladders.R;
import com.fennoza.snakes.and.ladders.activities.BluetoothConnectingActivity;
import com.fennoza.snakes.and.ladders.views.BoardPreview;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class ThemeSelectRewardListener implements OnUserEarnedRewardListener {
    public final BluetoothConnectingActivity parent;
    public final Integer themeId;
    public final BoardStyle boardTheme;

    public ThemeSelectRewardListener(BluetoothConnectingActivity parent, Integer themeId, BoardStyle boardTheme) {
        this.parent = parent;
        this.themeId = themeId;
        this.boardTheme = boardTheme;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // With a null themeId the activity keeps its previous theme id, but the event is still
        // logged, with the value "null".
        if (themeId != null) {
            themeId.intValue();
            parent.themeId = themeId;
        }

        parent.selectedBoard = boardTheme;
        ((BoardPreview) parent.findViewById(R.id.board_preview))
                .setBoardTheme(boardTheme);
        parent.logActionWithValue(GameEvent.ThemeSelected, themeId);
    }
}
