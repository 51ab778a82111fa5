/*
 * Three possible game outcomes: a win, a loss, or a multiplayer result.
 */
package app.game.dialog;

public enum GameResult
{
    Win, 
    Lose, 
    MultiPlayer;
}
