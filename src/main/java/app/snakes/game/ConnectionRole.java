/*
 * The two roles a Bluetooth connection can take.
 */
package app.snakes.game;

public enum ConnectionRole {
    Client,
    Server
}
