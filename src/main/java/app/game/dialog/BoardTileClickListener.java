/*
 * Click handler bound to one adapter row that forwards the position given at construction to the
 * adapter's onItemClick callback.
 */
package app.game.dialog;

import android.view.View;

public final class BoardTileClickListener implements View.OnClickListener {
    public final LevelListAdapter adapter;
    public final int position;

    public BoardTileClickListener(LevelListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(position);
    }
}
