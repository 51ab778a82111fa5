/*
 * Stacks three children in a FrameLayout, which draws them in the order added: a grid of tiles
 * from BoardTileAdapter, an image over the tiles, and a centred text view on top. setBoardTheme
 * updates all three together: the adapter's colour profile, the image resource and the name.
 */
package com.fennoza.snakes.and.ladders.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.board.BoardStyle;
import app.game.dialog.BoardTileAdapter;

/**
 * A small picture of a board: its coloured tiles, its background on top and its name.
 */
public final class BoardPreview extends FrameLayout {
    public final RecyclerView tileRecyclerView;
    public final TextView roundTextView;
    public final BoardTileAdapter tileAdapter;
    private final ImageView backgroundView;

    public BoardPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        tileAdapter = new BoardTileAdapter(context);
        tileRecyclerView = new RecyclerView(context);
        // The column count is read from the adapter once, at construction; a later change to
        // columnCount does not reach this layout manager.
        tileRecyclerView.setLayoutManager(new GridLayoutManager(context, tileAdapter.columnCount));
        tileRecyclerView.setAdapter(tileAdapter);
        addView(tileRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backgroundView = new ImageView(context);
        // FIT_XY stretches the image to the full view size, ignoring its aspect ratio, so it
        // covers the whole tile grid.
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        roundTextView = new TextView(context);
        addView(roundTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBoardTheme(BoardStyle boardTheme) {
        tileAdapter.boardTheme = boardTheme.colorProfile;
        // Assigning the field alone redraws nothing; notifyDataSetChanged makes the RecyclerView
        // rebind every tile with the new colours.
        tileAdapter.notifyDataSetChanged();
        backgroundView.setImageResource(boardTheme.detail.backgroundRes);
        roundTextView.setText(boardTheme.detail.name);
    }
}
