/*
 * Click handler that calls rollDice on the single-player activity with its playerIndex as read at
 * the moment of each click.
 */
package app.snakes.game;

import android.view.View;

import com.fennoza.snakes.and.ladders.activities.SinglePlayerActivity;

public final class SinglePlayerClickListener implements View.OnClickListener {
    public final SinglePlayerActivity activity;

    public SinglePlayerClickListener(SinglePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.rollDice(activity.playerIndex);
    }
}
