/*
 * Reward callback for the Bluetooth connecting screen that applies a board once the user earns the
 * reward. It copies the board index into both boardId and themeId, stores the style as
 * selectedBoard and shows it in the preview. It then swaps the prompt text for the preview
 * container and logs BoardSelected with the index.
 */
package app.snakes.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.board.BoardStyle;

import com.fennoza.snakes.and.ladders.R;
import com.fennoza.snakes.and.ladders.activities.BluetoothConnectingActivity;
import com.fennoza.snakes.and.ladders.views.BoardPreview;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class BoardSelectRewardListener implements OnUserEarnedRewardListener {
    public final BluetoothConnectingActivity parent;
    public final int boardIndex;
    public final BoardStyle boardTheme;

    public BoardSelectRewardListener(BluetoothConnectingActivity parent, int boardIndex, BoardStyle boardTheme) {
        this.parent = parent;
        this.boardIndex = boardIndex;
        this.boardTheme = boardTheme;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        parent.boardId = boardIndex;
        // themeId receives the board index too, so the two ids are equal after this reward.
        parent.themeId = boardIndex;
        parent.selectedBoard = boardTheme;
        ((BoardPreview) parent.findViewById(R.id.board_preview))
                .setBoardTheme(boardTheme);

        TextView textView = (TextView) parent.findViewById(R.id.select_board_text_view);
        // Hiding the prompt and showing the container switches the screen from "pick a board" to
        // the preview.
        textView.setVisibility(View.GONE);

        LinearLayout linearLayout = (LinearLayout) parent.findViewById(R.id.board_preview_container);
        linearLayout.setVisibility(View.VISIBLE);

        parent.logActionWithValue(GameEvent.BoardSelected, boardIndex);
    }
}
