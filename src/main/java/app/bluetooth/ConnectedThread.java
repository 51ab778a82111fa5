/*
 * Owns an open Bluetooth link taken from BluetoothState.socket: run reads incoming chunks on this
 * thread and posts them to the Handler, while write queues outgoing bytes on a single-worker
 * executor. The handler field is shared by both paths and cleared by cancel, so every post first
 * reads it into a local and skips when it is null. Reading stops when running is cleared or a read
 * throws.
 */
package app.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import app.bluetooth.state.BluetoothState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConnectedThread extends Thread
{
    public final boolean isHost;
    public Handler handler;
    public InputStream inputStream;
    public OutputStream outputStream;
    public volatile boolean running;
    // At most one writer thread, started on demand and ended after a second idle.
    private final ThreadPoolExecutor writer =
            new ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Streams are taken once from BluetoothState.socket; if it is not yet set they stay null and
     * run ends at once.
     */
    public ConnectedThread(final boolean isHost) throws IOException {
        this.isHost = isHost;
        running = true;
        OutputStream outputStream = null;
        if (isHost) {
            final BluetoothSocket socket = BluetoothState.socket;
            if (socket != null) {
                outputStream = socket.getOutputStream();
            }
        }
        else {
            final BluetoothSocket socket = BluetoothState.socket;
            if (socket != null) {
                outputStream = socket.getOutputStream();
            }
        }
        this.outputStream = outputStream;
        InputStream inputStream = null;
        if (isHost) {
            final BluetoothSocket socket = BluetoothState.socket;
            if (socket != null) {
                inputStream = socket.getInputStream();
            }
        }
        else {
            final BluetoothSocket socket = BluetoothState.socket;
            if (socket != null) {
                inputStream = socket.getInputStream();
            }
        }
        this.inputStream = inputStream;
    }

    @Override
    public void run() {
        if (isHost) {
            final InputStream inputStream = this.inputStream;
            if (inputStream == null) {
                running = false;
            }
            else {
                this.readLoop(inputStream);
            }
        }
        else {
            final InputStream inputStream2 = this.inputStream;
            if (inputStream2 == null) {
                running = false;
            }
            else {
                this.readLoop(inputStream2);
            }
        }
    }

    /**
     * A read that returns posts code 6 with the byte count as arg1 and the buffer as obj; a thrown
     * exception clears running and posts 4. read blocks, so cancel takes effect only after the
     * current read returns or fails.
     */
    public final void readLoop(final InputStream inputStream) {
        while (this.running) {
            try {
                // A new buffer each pass keeps an already posted buffer from being overwritten by
                // the next read. Example: a 20-byte read posts arg1 20 with the first 20 bytes
                // filled.
                final byte[] buffer = new byte[1024];
                Number value;
                if (inputStream != null) {
                    value = inputStream.read(buffer);
                }
                else {
                    value = null;
                }
                if (value == null) {
                    continue;
                }
                final int intValue = value.intValue();
                final Handler handler = this.handler;
                if (handler == null) {
                    continue;
                }
                // End of stream makes read return -1, which is posted as the count unchanged.
                handler.obtainMessage(6, intValue, -1, buffer).sendToTarget();
            }
            catch (Exception ex) {
                this.running = false;
                final Handler handler2 = this.handler;
                if (handler2 == null) {
                    // With no handler the exception goes unreported; running is already false, so
                    // the loop ends.
                    continue;
                }
                handler2.obtainMessage(4).sendToTarget();
            }
        }
    }

    /**
     * Clearing handler stops further posts from both the read loop and pending writes; it does not
     * close the socket or the streams.
     */
    public final void cancel() {
        this.running = false;
        this.handler = null;
        BluetoothState.connection = null;
    }

    /**
     * Writes run off the caller's thread, one at a time, in the order they were issued.
     */
    public final void write(final byte[] buffer) {
        writer.execute(new Runnable() {
            @Override
            public final void run() {
                // Writes are serialized on this object, so one write never interleaves with
                // another; success posts code 7 with the buffer and failure posts 8.
                final OutputStream stream = outputStream;
                synchronized (ConnectedThread.this) {
                    try {
                        if (stream != null) {
                            stream.write(buffer);
                        }
                        final Handler currentHandler = handler;
                        if (currentHandler == null) {
                            return;
                        }
                        currentHandler.obtainMessage(7, buffer).sendToTarget();
                    }
                    catch (Exception ex) {
                        final Handler currentHandler2 = handler;
                        if (currentHandler2 == null) {
                            return;
                        }
                        currentHandler2.obtainMessage(8).sendToTarget();
                    }
                }
            }
        });
    }
}
