/*
 * Draws a board as a grid of numbered tiles. onCreateViewHolder inflates each tile with a minimum
 * height taken from the parent. onBindViewHolder turns the adapter position into a board number
 * with getTileNumber, then picks the text and background colours from boardTheme by whether that
 * number is even or odd. columnCount, rowCount, boardTheme and numberVisibility are read on every
 * bind, so changes show once items are rebound.
 */
package app.game.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoza.snakes.and.ladders.R;

import app.board.Board;
import app.board.BoardThemes;
import app.tiles.ui.TileHolder;

public final class BoardTileAdapter extends RecyclerView.Adapter {

    public final Context context;
    public int columnCount;
    public int rowCount;
    public Board boardTheme;
    /**
     * Passed straight to setVisibility; its default of 0 equals View.VISIBLE.
     */
    public int numberVisibility;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TileHolder holder = (TileHolder)viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        TextView tileNumber = (TextView)(holder.tileView.findViewById(R.id.tile_number));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tileNumber, "holder.tileView.tile_number");
        tileNumber.setVisibility(numberVisibility);
        tileNumber = (TextView) holder.tileView.findViewById(R.id.tile_number);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tileNumber, "holder.tileView.tile_number");
        int i = getTileNumber(position);
        tileNumber.setText(String.valueOf(i));
        tileNumber = (TextView)(holder.tileView.findViewById(R.id.tile_number));
        i = getTileNumber(position);
        // Uses the parity of the board number, not of the position: tile 1 gets the odd colours
        // and tile 2 the even ones, wherever they sit. The theme fields hold colour resource ids
        // that ContextCompat.getColor resolves.
        if (i % 2 == 0) {
            i = boardTheme.evenTextColor;
        } else {
            i = boardTheme.oddTextColor;
        }

        tileNumber.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, i));
        RelativeLayout tileBg = (RelativeLayout) holder.tileView.findViewById(R.id.tile_bg);
        i = getTileNumber(position);
        if (i % 2 == 0) {
            i = boardTheme.evenBackgroundColor;
        } else {
            i = boardTheme.oddBackgroundColor;
        }

        tileBg.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View tileView = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_tile_default, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tileView, "tileView");
        // Divides by columnCount, which must be nonzero. With 10 columns and a 1000-pixel-high
        // parent, each tile is at least 100 pixels tall.
        tileView.setMinimumHeight(parent.getHeight() / columnCount);
        TextView tileNumber = (TextView)tileView.findViewById(R.id.tile_number);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tileNumber, "tileView.tile_number");
        tileNumber.setTextSize(8.0F);
        return new TileHolder(tileView);
    }

    public BoardTileAdapter(Context context) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.columnCount = 10;
        this.rowCount = 10;
        boardTheme = BoardThemes.defaultTheme();
    }

    @Override
    public int getItemCount() {
        // 10 by 10 by default, so 100 tiles.
        return columnCount * rowCount;
    }

    // Maps an adapter position to the board number, snaking row by row from the bottom.
    public final int getTileNumber(int position) {
        // With 10 columns, position 0 gives 100 and position 9 gives 91, because their row index x
        // is 9 and odd, so the reversed count is kept. Position 10 gives pos 89, y 9 and x 8,
        // which is even, so the row is flipped to 10 - 9 + 80 = 81. Position 90 ends at 1 and
        // position 99 at 10.
        int numberPosition = columnCount * rowCount - position;
        int pos = numberPosition - 1;
        int p = columnCount;
        int y = pos % p;
        int x = pos / p;

        if (x % 2 == 0) {
            numberPosition = p - y + x * p;
        }

        return numberPosition;
    }

}
