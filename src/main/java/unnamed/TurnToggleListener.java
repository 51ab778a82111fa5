/*
 * Click handler that makes the target MultiPlayerLocalActivity roll for a player chosen by mode:
 * mode 0 rolls for the other player, and mode 1 rolls for the current one. Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.fennoza.snakes.and.ladders.activities.MultiPlayerLocalActivity;

public final class TurnToggleListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The player index is passed unchanged, so the current player rolls again.
            MultiPlayerLocalActivity multiPlayerLocalActivity = (MultiPlayerLocalActivity) this.target;
            multiPlayerLocalActivity.rollDice(multiPlayerLocalActivity.playerIndex);
            return;
        }
        // Hand the turn to the other of the two players
        MultiPlayerLocalActivity multiPlayerLocalActivity2 = (MultiPlayerLocalActivity) this.target;
        // With playerIndex 1 this gives (1 + 1) % 2 = 0, and with playerIndex 0 it gives 1.
        multiPlayerLocalActivity2.rollDice((multiPlayerLocalActivity2.playerIndex + 1) % 2);
    }

    public TurnToggleListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}
