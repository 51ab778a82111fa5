package app.bluetooth;

import java.io.Serializable;

/**
 * Only messageType and value are kept. The text, flags and extras are accepted but dropped.
 */
public final class GamePayload implements Serializable
{
    public final int messageType;
    public final Integer value;

    public GamePayload(final int messageType, Integer value, final String text, final Boolean firstFlag, final Boolean secondFlag, final Integer firstExtra, final Integer secondExtra, final int defaultsMask) {
        // A set bit in defaultsMask leaves the matching argument at its default.
        if ((defaultsMask & 0x2) != 0) {
            value = null;
        }
        this.messageType = messageType;
        this.value = value;
    }
}
