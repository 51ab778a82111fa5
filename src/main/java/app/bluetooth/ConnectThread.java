/*
 * Runs the connecting side of an RFCOMM link to one device, posting Handler code 2 before
 * connecting, 3 with arg1 1 on success and 5 on failure. The socket is created in the constructor,
 * which can throw IOException.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import app.bluetooth.state.BluetoothState;

import java.io.IOException;

public final class ConnectThread extends Thread
{
    public final Handler handler;
    public final BluetoothSocket socket;

    @Override
    public void run() {
        handler.obtainMessage(2).sendToTarget();
        try {
            socket.connect();
            BluetoothState.socket = socket;
            handler.obtainMessage(3, 1, -1).sendToTarget();
        }
        catch (Exception ex) {
            try {
                // A failed connect closes the socket; a close failure is ignored so code 5 still
                // goes out.
                socket.close();
            }
            catch (IOException ignored) {
            }
            handler.obtainMessage(5).sendToTarget();
        }
    }
    
    public ConnectThread(final BluetoothDevice bluetoothDevice, final Handler handler) throws IOException {
        super();
        this.handler = handler;
        this.socket = bluetoothDevice.createRfcommSocketToServiceRecord(BluetoothConstants.serviceUuid);
    }
}
