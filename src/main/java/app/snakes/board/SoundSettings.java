package app.snakes.board;

/**
 * Shared sound state: the volume every sound plays at, and soundOn, which stays null until a
 * Bluetooth handshake sets it.
 */
public final class SoundSettings {
    public static float volume = 1.0f;
    public static Boolean soundOn;
}
