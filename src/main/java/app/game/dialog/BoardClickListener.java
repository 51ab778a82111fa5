/*
 * Forwards a click on a board preview to the adapter's callback with the theme index the adapter
 * computed for that row.
 */
package app.game.dialog;

import android.view.View;

public final class BoardClickListener implements View.OnClickListener
{
    public final BoardPreviewAdapter adapter;
    public final int position;

    @Override
    public final void onClick(final View view) {
        adapter.itemClickListener.invoke(position);
    }

    public BoardClickListener(final BoardPreviewAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
