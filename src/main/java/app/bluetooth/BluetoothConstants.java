/*
 * Holds the service UUID that both the listening and the connecting side register.
 */
package app.bluetooth;

import java.util.UUID;

public final class BluetoothConstants
{
    public static final UUID serviceUuid;

    static {
        serviceUuid = UUID.fromString("27d1b712-d01c-11ea-87d0-0242ac130003");
    }
}
