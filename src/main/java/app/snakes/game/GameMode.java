/*
 * The two game modes: single player or local multiplayer.
 */
package app.snakes.game;

public enum GameMode {
    SinglePlayer,
    MultiPlayerLocal
}
