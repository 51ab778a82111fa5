/*
 * Snake or ladder move: the animation points, the animation duration and the board number landed
 * on.
 */
package app.board;

import android.graphics.Point;

import java.util.ArrayList;

public interface Route {
    ArrayList<Point> getPath();

    int getDuration();

    int getTargetIndex();
}
