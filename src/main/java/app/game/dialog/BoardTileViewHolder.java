/*
 * Holds a tile's root view so binding code can look up the tile's child views through tileView.
 */
package app.game.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BoardTileViewHolder extends RecyclerView.ViewHolder {
    public final View tileView;


    public BoardTileViewHolder(View boardView) {
        super(boardView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boardView, "boardView");
        this.tileView = boardView;
    }

}
