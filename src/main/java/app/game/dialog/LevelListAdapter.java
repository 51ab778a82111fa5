/*
 * Shows one row per board, labelled with the board's name, in reverse board order, and forwards a
 * tapped row's board index to the click callback through BoardTileClickListener.
 */
package app.game.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.board.BoardData;

import com.fennoza.snakes.and.ladders.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LevelListAdapter extends RecyclerView.Adapter
{
    public final Function1<Integer, Unit> onItemClick;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final BoardTileViewHolder holder = (BoardTileViewHolder)viewHolder;
        // Boards are listed in reverse order.
        final int boardIndex = BoardData.getBoardCount() - position - 1;
        final View boardView = holder.tileView;
        final TextView textView = boardView.findViewById(R.id.list_text);
        textView.setText(BoardData.getBoard(boardIndex).name);
        boardView.setOnClickListener(new BoardTileClickListener(this, boardIndex));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new BoardTileViewHolder(inflate);
    }
    
    @Override
    public int getItemCount() {
        // Rows cover board indexes 0 through getBoardCount() minus 1.
        return BoardData.getBoardCount();
    }
    
    public LevelListAdapter(final Context context, final Function1<? super Integer, Unit> onItemClick) {
        super();
        this.onItemClick = (Function1<Integer, Unit>)onItemClick;
    }
}
