/*
 * Reward callback for the game config screen. When the user earns the reward, it applies the
 * chosen board style: it sets selectedBoard, shows the style in the preview, hides the select text
 * and shows the preview container. Unlike the Bluetooth version, it stores no board or theme index
 * on the activity.
 */
package app.snakes.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.board.BoardStyle;

import com.fennoza.snakes.and.ladders.R;
import com.fennoza.snakes.and.ladders.activities.GameConfigActivity;
import com.fennoza.snakes.and.ladders.views.BoardPreview;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class GameConfigBoardRewardListener implements OnUserEarnedRewardListener {
    public final GameConfigActivity parent;
    public final BoardStyle boardTheme;
    public final int boardIndex;

    public GameConfigBoardRewardListener(
            GameConfigActivity parent,
            BoardStyle boardTheme, int boardIndex) {
        this.parent = parent;
        this.boardTheme = boardTheme;
        this.boardIndex = boardIndex;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        parent.selectedBoard = boardTheme;
        ((BoardPreview) parent.findViewById(R.id.board_preview))
                .setBoardTheme(boardTheme);

        TextView textView = (TextView) parent.findViewById(R.id.select_board_text_view);
        textView.setVisibility(View.GONE);

        LinearLayout linearLayout = (LinearLayout) parent.findViewById(R.id.board_preview_container);
        linearLayout.setVisibility(View.VISIBLE);

        // The index is logged only as the event value, for example "sl_action_selected_board_2"
        // for index 2.
        parent.logActionWithValue(GameEvent.BoardSelected, boardIndex);
    }
}
