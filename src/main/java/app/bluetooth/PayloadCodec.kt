package app.bluetooth

import app.snakes.board.SoundSettings
import java.io.ByteArrayInputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

/**
 * Encoder/decoder for the Bluetooth wire format.
 *
 * Wire format: a single comma-separated `String` (7 slots, in order):
 *   `type,number,count,extra,text,enabled,bounceBack,`
 * Each slot is `""` when the corresponding nullable field is null and the
 * decimal/boolean literal otherwise; every slot, the last one included, is
 * followed by a `,`. The text may itself hold commas.
 *
 * [decode] falls back to reading a serialized `GamePayload` when the
 * comma-separated format fails to parse.
 */
object PayloadCodec {
    /**
     * Only these class names may be resolved while reading the fallback object stream. Any other
     * class, and any proxy class, raises InvalidClassException, which makes decode return null.
     */
    private val allowedPayloadClasses = setOf(
        GamePayload::class.java.name,
        java.lang.Integer::class.java.name,
        java.lang.Number::class.java.name,
    )

    /** Encode a [BluetoothMessage] to the wire byte array; null on failure. */
    @JvmStatic fun encode(payload: BluetoothMessage): ByteArray? {
        return try {
            // Example: type 3, number 5 and all other fields null give "3,5,,,,,,".
            var writeOut = ""
            writeOut += payload.type.toString() + ","
            writeOut += if (payload.number != null) payload.number.toString() + "," else ","
            writeOut += if (payload.count != null) payload.count.toString() + "," else ","
            writeOut += if (payload.extra != null) payload.extra.toString() + "," else ","
            writeOut += if (payload.text != null) payload.text + "," else ","
            writeOut += if (payload.enabled != null) payload.enabled.toString() + "," else ","
            writeOut += if (payload.bounceBack != null) payload.bounceBack.toString() + "," else ","
            writeOut.toByteArray()
        } catch (e: Exception) {
            null
        }
    }

    /** Decode the first [length] bytes of a received buffer; null on failure (never throws). */
    fun decode(byteArray: ByteArray, length: Int): BluetoothMessage? {
        return try {
            // The trailing comma yields an eighth, empty element, which is ignored. Fewer than
            // seven slots throws and falls through to the object-stream path.
            val message = String(byteArray, 0, length).split(",")
            // Commas in the text split it into more slots: the text runs up to the last three.
            val textEnd = maxOf(5, message.size - 3)
            val type = message[0].toInt()
            val number = if (message[1].isEmpty()) null else message[1].toInt()
            val count = if (message[2].isEmpty()) null else message[2].toInt()
            val extra = if (message[3].isEmpty()) null else message[3].toInt()
            val text = message.subList(4, textEnd).joinToString(",").ifEmpty { null }
            // toBoolean gives true only for "true" in any letter case; any other non-empty text
            // gives false.
            val enabled = if (message[textEnd].isEmpty()) null else message[textEnd].toBoolean()
            val bounceBack = if (message[textEnd + 1].isEmpty()) null else message[textEnd + 1].toBoolean()
            BluetoothMessage(type, number, count, extra, text, enabled, bounceBack)
        } catch (e: Exception) {
            // ignore, try to process as serialized object
            try {
                val byteIn = ByteArrayInputStream(byteArray, 0, length)
                val objIn = object : ObjectInputStream(byteIn) {
                    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                        if (desc.name !in allowedPayloadClasses) {
                            throw InvalidClassException(desc.name, "Unexpected class in payload")
                        }
                        return super.resolveClass(desc)
                    }

                    override fun resolveProxyClass(interfaces: Array<out String>): Class<*> {
                        throw InvalidClassException("Unexpected proxy class in payload")
                    }
                }
                val payload = objIn.readObject() as? GamePayload
                objIn.close()
                // The peer counts as an old one whenever an object was read, even if it turns out
                // not to be a GamePayload.
                SoundSettings.peerUpToDate = false
                // A non-GamePayload object is null here, so the !! throws and decode returns null.
                // Only type and count are carried over.
                BluetoothMessage(payload!!.messageType, null, payload.value, null, null, null, null)
            } catch (e1: Exception) {
                null
            }
        }
    }
}
