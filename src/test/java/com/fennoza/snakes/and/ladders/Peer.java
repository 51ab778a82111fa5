package com.fennoza.snakes.and.ladders;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.UncheckedIOException;

import app.bluetooth.AcceptThread;
import app.bluetooth.state.BluetoothState;
import app.snakes.board.SoundSettings;

/**
 * The other phone, at the far end of the app's Bluetooth socket: it writes what the app reads
 * and reads what the app writes.
 */
final class Peer {
    final PipedOutputStream toApp;
    final PipedInputStream fromApp;

    Peer(BluetoothSocket appSide) {
        toApp = shadowOf(appSide).getInputStreamFeeder();
        fromApp = shadowOf(appSide).getOutputStreamSink();
    }

    void send(String message) {
        try {
            toApp.write(message.getBytes());
            toApp.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String receive() {
        try {
            Play.until(() -> {
                try {
                    return fromApp.available() > 0;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            byte[] bytes = new byte[fromApp.available()];
            fromApp.read(bytes);
            return new String(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** No link yet, no handshake done, and Bluetooth on. */
    static void resetLink() {
        SoundSettings.peerUpToDate = null;
        BluetoothState.socket = null;
        BluetoothState.connection = null;
        BluetoothState.connected = false;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The thread a hosting screen started to listen for this phone. */
    static AcceptThread listener() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AcceptThread && thread.isAlive()) {
                return (AcceptThread) thread;
            }
        }
        return null;
    }
}
