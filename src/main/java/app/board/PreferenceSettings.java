/*
 * Two game options: autoRoll keeps a home piece waiting for a 1 and marks pieces for the entrance
 * sound; showHints bounces overshooting rolls back.
 */
package app.board;

import java.io.Serializable;

public final class PreferenceSettings implements Serializable {
    public final boolean showHints;
    public final boolean autoRoll;

    public PreferenceSettings(boolean autoRoll, boolean showHints) {
        this.showHints = showHints;
        this.autoRoll = autoRoll;
    }
}
