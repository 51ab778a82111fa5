/*
 * Shows a three-column grid of board previews next to a large preview of the chosen theme. Tapping
 * a grid item builds a new style from the tapped theme and the current style's detail, redraws the
 * large preview and records the index. The select button passes the recorded index and style to
 * the caller's listener, while the no button only closes the dialog.
 */
package app.game.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoza.snakes.and.ladders.R;
import com.fennoza.snakes.and.ladders.views.BoardPreview;

import app.board.BoardStyle;
import app.board.BoardThemes;
import app.snakes.game.BaseAnalyticsActivity;

public final class BoardSelectGridDialog extends BaseDialog {

    public final BaseAnalyticsActivity activity;
    /**
     * Stays null until a grid item is tapped, so pressing select straight away passes a null index
     * together with the style the dialog was opened with.
     */
    public Integer selectedBoardIndex;
    public BoardStyle selectedBoardTheme;
    public final BoardStyle currentBoardTheme;
    public final kotlin.jvm.functions.Function2<Integer, BoardStyle, kotlin.Unit> selectClickListener;

    public final BoardPreviewAdapter boardAdapter;

    public BoardSelectGridDialog(BaseAnalyticsActivity baseActivity,
                                 BoardStyle appBoardPreviewSetup,
                                 kotlin.jvm.functions.Function2<? super Integer, ? super BoardStyle, kotlin.Unit> selectClickListener) {
        super(baseActivity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appBoardPreviewSetup, "currentBoardTheme");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectClickListener, "selectClickListener");

        this.activity = baseActivity;
        this.currentBoardTheme = appBoardPreviewSetup;
        this.selectClickListener = (kotlin.jvm.functions.Function2<Integer, BoardStyle, kotlin.Unit>) selectClickListener;


        // Handed to the adapter as its tap callback. It looks up the preview view, so it relies on
        // onCreate having set the content view; that holds because the adapter is attached only
        // there.
        class BoardSelectedHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
            BoardSelectedHandler() {
                super(1);
            }

            public kotlin.Unit invoke(Integer param) {
                int i = param;
                // The index must lie inside BoardThemes.themes. The detail always comes from the
                // starting style, so only the theme part changes: tapping item 2, for example,
                // pairs themes[2] with currentBoardTheme.detail.
                selectedBoardTheme = new BoardStyle(BoardThemes.themes[i], currentBoardTheme.detail);
                ((BoardPreview)findViewById(R.id.board_preview)).setBoardTheme(selectedBoardTheme);
                selectedBoardIndex = i;

                return kotlin.Unit.INSTANCE;
            }
        }

        boardAdapter = new BoardPreviewAdapter(appBoardPreviewSetup.detail,
                new BoardSelectedHandler());
        selectedBoardTheme = appBoardPreviewSetup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_game_board);

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.boards_recycler_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "boards_recycler_view");
        // Three columns, so item 4 lands in the second row, second column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.boards_recycler_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "boards_recycler_view");
        recyclerView2.setAdapter(boardAdapter);

        ((BoardPreview)findViewById(R.id.board_preview)).setBoardTheme(currentBoardTheme);

        ((Button)findViewById(R.id.no_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });

        ((Button)findViewById(R.id.select_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener runs before dismiss, and each press reports the last tapped index
                // and style.
                selectClickListener.invoke(selectedBoardIndex, selectedBoardTheme);
                dismiss();
            }
        });

    }

}
