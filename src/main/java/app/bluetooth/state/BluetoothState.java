package app.bluetooth.state;

import android.bluetooth.BluetoothSocket;

import app.bluetooth.ConnectedThread;

/**
 * The Bluetooth link shared between the connecting screen and the game screen.
 */
public final class BluetoothState {
    public static BluetoothSocket socket;
    public static ConnectedThread connection;
    public static boolean connected;
}
