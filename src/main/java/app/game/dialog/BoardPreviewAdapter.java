/*
 * Lists every board theme as a small preview drawn with one BoardConfig, last theme first, and
 * reports the chosen theme index through a callback. Each bind builds a BoardStyle for the row's
 * theme, pushes it into the preview and resets the preview's inner tile grid.
 */
package app.game.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.board.BoardConfig;
import app.board.BoardStyle;
import app.board.BoardThemes;

import com.fennoza.snakes.and.ladders.R;
import com.fennoza.snakes.and.ladders.views.BoardPreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BoardPreviewAdapter extends RecyclerView.Adapter
{
    public final BoardConfig boardDetail;
    public final Function1<Integer, Unit> itemClickListener;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final BoardTileViewHolder holder = (BoardTileViewHolder)viewHolder;
        // Themes are listed in reverse order.
        final int themeIndex = BoardThemes.themes.length - position - 1;
        final BoardStyle boardTheme = new BoardStyle(BoardThemes.themes[themeIndex], boardDetail);
        final View boardView = holder.tileView;
        ((BoardPreview)boardView.findViewById(R.id.board_preview)).setBoardTheme(boardTheme);
        final BoardPreview boardPreview = boardView.findViewById(R.id.board_preview);
        final RecyclerView tileRecyclerView = boardPreview.tileRecyclerView;
        // The preview grid is fixed at 6 columns, matching the 6 by 6 counts set on the tile
        // adapter below.
        tileRecyclerView.setLayoutManager(new GridLayoutManager(boardPreview.getContext(), 6));
        final TextView roundTextView = boardPreview.roundTextView;
        // Previews hide the round label and the tile numbers.
        roundTextView.setVisibility(View.GONE);
        final BoardTileAdapter tileAdapter = boardPreview.tileAdapter;
        tileAdapter.numberVisibility = View.GONE;
        tileAdapter.columnCount = 6;
        tileAdapter.rowCount = 6;
        // notifyDataSetChanged redraws the tiles after the counts and hidden numbers change.
        tileAdapter.notifyDataSetChanged();
        // The listener gets themeIndex, not the adapter position, so the callback receives an
        // index into BoardThemes.themes.
        boardView.findViewById(R.id.click_listener_view).setOnClickListener(new BoardClickListener(this, themeIndex));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_board, parent, false);
        return new BoardTileViewHolder(inflate);
    }
    
    @Override
    public int getItemCount() {
        return BoardThemes.themes.length;
    }
    
    public BoardPreviewAdapter(final BoardConfig boardDetail, final Function1<? super Integer, Unit> itemClickListener) {
        super();
        this.boardDetail = boardDetail;
        // The callback is stored cast to take Integer; BoardClickListener invokes it with the int
        // theme index.
        this.itemClickListener = (Function1<Integer, Unit>)itemClickListener;
    }
}
