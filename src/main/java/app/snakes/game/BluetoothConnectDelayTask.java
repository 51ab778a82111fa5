/*
 * Runnable that waits 100 ms and then, if the connecting activity has a protocolHandler, calls
 * sendText(null) on it. Any Throwable, including InterruptedException from the sleep, is rethrown
 * unchanged.
 */
package app.snakes.game;

import app.bluetooth.BluetoothGameHost;

import com.fennoza.snakes.and.ladders.activities.BluetoothConnectingActivity;

public final class BluetoothConnectDelayTask implements Runnable {
    public final BluetoothConnectingActivity activity;

    public BluetoothConnectDelayTask(BluetoothConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(100L);
            BluetoothGameHost host = activity.protocolHandler;
            if (host != null) {
                host.sendText(null);
            }
        } catch (Throwable e) {
            // rethrow always throws, so the RuntimeException it is declared to return never
            // exists; the throw keyword only satisfies the compiler.
            throw BluetoothConnectDelayTask.<RuntimeException>rethrow(e);
        }
    }

    // rethrows any exception, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
