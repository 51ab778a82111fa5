/*
 * Draws the board's squares in a RecyclerView, with one cell per tile of the GameBoard. Each cell
 * shows the tile's number and is colored from the board theme according to whether that number is
 * even or odd. The single GameBoard passed in supplies the tile count and data, the cell height,
 * the theme colors and the context used to resolve them.
 */
package app.tiles.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.board.Board;
import app.board.GameBoard;

import com.fennoza.snakes.and.ladders.R;

public final class TileAdapter extends RecyclerView.Adapter {

    public final GameBoard gameBoard;

    @Override
    public int getItemCount() {
        // tileCount must not exceed the size of tiles.items, because binding reads that list by
        // position.
        return gameBoard.tileCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((TileHolder) holder).tileView;

        TextView tvIndex = view.findViewById(R.id.tile_number);

        // Shows the tile's own index, not the adapter position. The order of tiles.items therefore
        // decides which number lands in each cell.
        tvIndex.setText(String.valueOf(gameBoard.tiles.items.get(position).index));

        // Even and odd tiles alternate their text and background colors
        TextView tvIndexColor = view.findViewById(R.id.tile_number);
        GameBoard gameBoard = this.gameBoard;
        Board colorProfile = gameBoard.config.boardTheme.colorProfile;
        // Example: a tile with index 7 takes oddTextColor, and one with index 8 takes
        // evenTextColor.
        int textColor = gameBoard.tiles.items.get(position).index % 2 == 0 ? colorProfile.evenTextColor :
                        colorProfile.oddTextColor;

        // The profile holds color resource ids, which ContextCompat turns into color values
        // through the activity.
        tvIndexColor.setTextColor(ContextCompat.getColor(gameBoard.activity, textColor));

        RelativeLayout tileBgView = view.findViewById(R.id.tile_bg);
        GameBoard bgGameBoard = this.gameBoard;
        Board bgColorProfile = bgGameBoard.config.boardTheme.colorProfile;
        // The same parity rule chooses the background, so text and background always switch
        // together.
        int bg = bgGameBoard.tiles.items.get(position).index % 2 == 0 ? bgColorProfile.evenBackgroundColor :
                        bgColorProfile.oddBackgroundColor;

        tileBgView.setBackgroundColor(ContextCompat.getColor(bgGameBoard.activity, bg));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View cellView = inflater.inflate(R.layout.board_tile_default, parent, false);

        // Every cell is at least tileSize.height tall. viewType is ignored because only one cell
        // layout exists.
        cellView.setMinimumHeight(gameBoard.tileSize.height);

        return new TileHolder(cellView);
    }

    public TileAdapter(GameBoard gameBoard) {
        super();

        this.gameBoard = gameBoard;
    }
}
