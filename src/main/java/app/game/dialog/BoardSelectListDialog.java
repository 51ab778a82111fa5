/*
 * Lists levels vertically and previews the selected board. Tapping a row asks
 * BoardThemes.createSetup for that index's style, shows it in the preview and records the index.
 * Select hands the index and style to the caller's listener and then closes; no closes without
 * calling it.
 */
package app.game.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoza.snakes.and.ladders.R;
import com.fennoza.snakes.and.ladders.views.BoardPreview;

import app.board.BoardStyle;
import app.board.BoardThemes;
import app.snakes.game.BaseAnalyticsActivity;

public final class BoardSelectListDialog extends BaseDialog {
    public final BaseAnalyticsActivity activity;
    public BoardStyle selectedBoardTheme;
    /**
     * An int, so it starts at 0, and select reports index 0 if no row was tapped, paired with the
     * style built in the constructor.
     */
    public int selectedBoardIndex;
    public final kotlin.jvm.functions.Function2<Integer, BoardStyle, kotlin.Unit> onSelectListener;
    public final LevelListAdapter boardAdapter;

    public BoardSelectListDialog(BaseAnalyticsActivity activity,
                                 kotlin.jvm.functions.Function2<? super Integer, ? super BoardStyle, kotlin.Unit> selectClickListener) {
        super(activity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectClickListener, "selectClickListener");

        this.activity = activity;

        this.onSelectListener = (kotlin.jvm.functions.Function2<Integer, BoardStyle, kotlin.Unit>) selectClickListener;

        // Given to the level list adapter as its row-tap callback. It reaches the preview through
        // findViewById, which only works once onCreate has set the content view.
        class BoardSelectedHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
            BoardSelectedHandler() {
                super(1);
            }

            public kotlin.Unit invoke(Integer param) {
                int i = param;
                selectedBoardTheme = BoardThemes.createSetup(i);
                ((BoardPreview)findViewById(R.id.board_preview)).setBoardTheme(selectedBoardTheme);
                selectedBoardIndex = i;
                return kotlin.Unit.INSTANCE;
            }
        }

        boardAdapter = new LevelListAdapter(activity, new BoardSelectedHandler());
        // This starting style is shown in the preview and reported by select until a row is
        // tapped.
        selectedBoardTheme = new BoardStyle(null, null, 3);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_game_board);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.boards_recycler_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "boards_recycler_view");
        // One column from top to bottom, unlike the three-column grid dialog that shares the same
        // layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView boardsRecyclerView = (RecyclerView) this.findViewById(R.id.boards_recycler_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(boardsRecyclerView, "boards_recycler_view");
        boardsRecyclerView.setAdapter(boardAdapter);

        ((BoardPreview)this.findViewById(R.id.board_preview)).setBoardTheme(selectedBoardTheme);
        ((Button) this.findViewById(R.id.no_button)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                dismiss();
            }
        });
        ((Button) this.findViewById(R.id.select_btn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Calls back before dismissing, with whatever the last tap stored.
                onSelectListener.invoke(selectedBoardIndex, selectedBoardTheme);
                dismiss();
            }
        });
    }
}
