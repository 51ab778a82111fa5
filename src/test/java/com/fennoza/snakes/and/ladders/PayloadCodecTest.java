/*
 * Tests PayloadCodec, which turns Bluetooth messages into bytes and back, as a plain JUnit test
 * without Robolectric. Messages go out as comma-separated fields with a trailing comma, and
 * decoding also accepts a Java-serialized GamePayload, which flags the peer through
 * SoundSettings.peerUpToDate. serialized builds such bytes with ObjectOutputStream, the way an
 * older peer would send them.
 */
package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.bluetooth.BluetoothMessage;
import app.bluetooth.GamePayload;
import app.bluetooth.PayloadCodec;
import app.snakes.board.SoundSettings;

public class PayloadCodecTest {
    private static byte[] serialized(Serializable object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }

    @Test
    public void aMessageSurvivesTheRoundTrip() {
        byte[] wire = PayloadCodec.encode(new BluetoothMessage(1, 1, 3, 5, "Sam", true, false));
        // Fields run type, number, count, extra, text, enabled, bounceBack, each followed by a
        // comma.
        assertEquals("1,1,3,5,Sam,true,false,", new String(wire));
        BluetoothMessage read = PayloadCodec.INSTANCE.decode(wire, wire.length);
        assertEquals(1, read.type);
        assertEquals(Integer.valueOf(1), read.number);
        assertEquals(Integer.valueOf(3), read.count);
        assertEquals(Integer.valueOf(5), read.extra);
        assertEquals("Sam", read.text);
        assertTrue(read.enabled);
        assertFalse(read.bounceBack);

        // Null fields are written as empty and come back as null; only the type is always set.
        byte[] empty = PayloadCodec.encode(new BluetoothMessage(2, null, null, null, null, null, null));
        BluetoothMessage none = PayloadCodec.INSTANCE.decode(empty, empty.length);
        assertEquals(2, none.type);
        assertNull(none.number);
        assertNull(none.text);
    }

    @Test
    public void anOldPeersSerializedPayloadIsStillReadAndNothingElseIs() throws Exception {
        // The flag is static, so it is cleared first to show that decoding set it.
        SoundSettings.peerUpToDate = null;
        byte[] old = serialized(new GamePayload(0, 5, "", null, null, null, null, 120));
        BluetoothMessage read = PayloadCodec.INSTANCE.decode(old, old.length);
        assertEquals(0, read.type);
        assertEquals(Integer.valueOf(5), read.count);
        // Reading a serialized payload marks the peer as not up to date.
        assertEquals(Boolean.FALSE, SoundSettings.peerUpToDate);

        byte[] other = serialized("not a payload");
        // Serialized bytes of any other class decode to null rather than throwing.
        assertNull(PayloadCodec.INSTANCE.decode(other, other.length));
    }
}
