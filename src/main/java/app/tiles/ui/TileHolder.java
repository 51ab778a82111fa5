/*
 * Keeps the tile's cell view so TileAdapter can find its number and background views when binding.
 */
package app.tiles.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TileHolder extends RecyclerView.ViewHolder {

    public final View tileView;

    public TileHolder(View tileView) {
        super(tileView);

        this.tileView = tileView;
    }
}
