/*
 * Click handler that calls rollDice on the Bluetooth multiplayer activity. It reads playerIndex at
 * each click, not at construction, so it always uses the current player.
 */
package app.snakes.game;

import android.view.View;

import com.fennoza.snakes.and.ladders.activities.MultiPlayerBluetoothActivity;

public final class MultiPlayerClickListener implements View.OnClickListener {
    public final MultiPlayerBluetoothActivity activity;

    public MultiPlayerClickListener(MultiPlayerBluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.rollDice(activity.playerIndex);
    }
}
