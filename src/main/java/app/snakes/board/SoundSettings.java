package app.snakes.board;

/**
 * Shared state: the volume every sound plays at, and peerUpToDate, which stays null until a
 * Bluetooth handshake tells whether the peer speaks the current protocol (true) or the old
 * serialized one (false).
 */
public final class SoundSettings {
    public static float volume = 1.0f;
    public static Boolean peerUpToDate;
}
