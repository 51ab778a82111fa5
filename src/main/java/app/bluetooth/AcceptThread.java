/*
 * Runs the listening side of an RFCOMM connection and reports each stage to a Handler by message
 * code. The constructor already opens the listening socket, so it can throw IOException before the
 * thread starts. run retries accept while running stays true, then stores the accepted socket in
 * BluetoothState and closes the listener so no second peer is accepted.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import app.bluetooth.state.BluetoothState;

import java.io.IOException;

public final class AcceptThread extends Thread
{
    public final Handler handler;
    public final BluetoothServerSocket serverSocket;
    public boolean running;

    public AcceptThread(final Handler handler) throws IOException {
        super();
        this.handler = handler;
        this.running = true;
        this.serverSocket = BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord("SLBluetoothGame", BluetoothConstants.serviceUuid);
    }

    @Override
    public void run() {
        try {
            BluetoothSocket accept = null;
            while (this.running) {
                try {
                    handler.obtainMessage(1).sendToTarget();
                    accept = serverSocket.accept();
                }
                catch (Exception ex) {
                    // A failed accept leaves accept null, so the loop posts code 1 again and
                    // retries.
                    handler.obtainMessage(5).sendToTarget();
                }
                if (accept != null) {
                    BluetoothState.socket = accept;
                    // Arg1 0 marks the accepting side; ConnectThread posts code 3 with arg1 1.
                    handler.obtainMessage(3, 0, -1).sendToTarget();
                    serverSocket.close();
                    break;
                }
            }
        }
        catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
