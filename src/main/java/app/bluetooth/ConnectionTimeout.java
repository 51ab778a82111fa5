package app.bluetooth;

import app.snakes.board.SoundSettings;

/**
 * Waits 10 seconds, then sends the game state only if the peer's protocol is still unknown.
 */
public final class ConnectionTimeout implements Runnable
{
    public final BluetoothGameHost host;

    @Override
    public final void run() {
        try {
            Thread.sleep(10000L);
            if (SoundSettings.peerUpToDate == null) {
                host.sendGameState();
            }
        }
        catch (InterruptedException ex) {
            // An interruption skips the send and rethrows the exception unchanged.
            throw sneakyThrow(ex);
        }
    }

    public ConnectionTimeout(final BluetoothGameHost host) {
        this.host = host;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
