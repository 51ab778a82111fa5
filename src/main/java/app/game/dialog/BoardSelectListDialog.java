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
    public int selectedBoardIndex;
    public final h.g.a.p<Integer, BoardStyle, h.e> onSelectListener;
    public final LevelListAdapter boardAdapter;

    public BoardSelectListDialog(BaseAnalyticsActivity activity,
                                 h.g.a.p<? super Integer, ? super BoardStyle, h.e> selectClickListener) {
        super(activity);
        h.g.b.f_2.e((Object)activity, "activity");
        h.g.b.f_2.e((Object)selectClickListener, "selectClickListener");

        this.activity = activity;

        this.onSelectListener = (h.g.a.p<Integer, BoardStyle, h.e>) selectClickListener;

        class BoardSelectedHandler extends h.g.b.g_2 implements h.g.a.l<Integer, h.e> {
            BoardSelectedHandler() {
                super(1);
            }

            public Object c(Object param) {
                int i = ((Number)param).intValue();
                // The preview theme comes from BoardThemes.createSetup for the tapped row index.
                selectedBoardTheme = BoardThemes.createSetup(i);
                ((BoardPreview)findViewById(R.id.board_preview)).setBoardTheme(selectedBoardTheme);
                Integer boardSelectedHandler = Integer.valueOf(i);
                // Unboxed into the int field, so the index is never null.
                selectedBoardIndex = boardSelectedHandler;
                return h.e.a;
            }
        }

        // Rows come from LevelListAdapter, which reports taps through BoardSelectedHandler.
        boardAdapter = new LevelListAdapter(activity, new BoardSelectedHandler());
        // The preview starts with this style; if Select is pressed before any row is tapped, the
        // listener gets index 0 and this style.
        selectedBoardTheme = new BoardStyle(null, null, 3);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_game_board);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.boards_recycler_view);
        h.g.b.f_2.d(recyclerView, "boards_recycler_view");
        // One board per row in a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView boardsRecyclerView = (RecyclerView) this.findViewById(R.id.boards_recycler_view);
        h.g.b.f_2.d(boardsRecyclerView, "boards_recycler_view");
        boardsRecyclerView.setAdapter(boardAdapter);

        ((BoardPreview)this.findViewById(R.id.board_preview)).setBoardTheme(selectedBoardTheme);
        ((Button) this.findViewById(R.id.no_button)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                dismiss();
            }
        });
        ((Button) this.findViewById(R.id.select_btn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onSelectListener.b(selectedBoardIndex, selectedBoardTheme);
                dismiss();
            }
        });
    }
}
