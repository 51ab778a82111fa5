/*
 * Board holder styles a GameConfig can carry; GameBoard copies the choice into holderType.
 */
package app.board;

public enum HolderType {
    Default,
    GlassButton,
    DarkMode
}
