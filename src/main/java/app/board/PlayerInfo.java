/*
 * One player's serializable profile; PlayerPiece paints the name label and dice view in color and
 * shows pieceDrawable as the piece image.
 */
package app.board;

import java.io.Serializable;

public final class PlayerInfo implements Serializable {
    public final String name;
    public final int color;
    public final int pieceDrawable;

    public PlayerInfo(String name, int color, int pieceDrawable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.color = color;
        this.pieceDrawable = pieceDrawable;
    }
}
