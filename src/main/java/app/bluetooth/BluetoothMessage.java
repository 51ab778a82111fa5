/*
 * Carries one message's optional fields in a Serializable object; the masked constructor nulls
 * selected arguments.
 */
package app.bluetooth;

import java.io.Serializable;

public final class BluetoothMessage implements Serializable
{
    public final Boolean bounceBack;
    public final Integer count;
    public final Boolean enabled;
    public final Integer extra;
    public final Integer number;
    public final String text;
    public final int type;

    public BluetoothMessage(final int type, final Integer number, final Integer count, final Integer extra, final String text, final Boolean enabled, final Boolean bounceBack) {
        this.type = type;
        this.number = number;
        this.count = count;
        this.extra = extra;
        this.text = text;
        this.enabled = enabled;
        this.bounceBack = bounceBack;
    }

    // A set bit in defaultsMask leaves the matching argument at its default.
    public BluetoothMessage(final int type, final Integer number, final Integer count, final Integer extra, final String text, final Boolean enabled, final Boolean bounceBack, final int defaultsMask) {
        // Bits 0x2, 0x4 and 0x10 null number, count and text; extra, enabled and bounceBack are
        // passed as null whatever the mask. With mask 106 only 0x2 is set among these, so only
        // number is dropped.
        this(type, ((defaultsMask & 0x2) != 0) ? null : number, ((defaultsMask & 0x4) != 0) ? null : count, null,
                ((defaultsMask & 0x10) != 0) ? null : text, null, null);
    }
}
