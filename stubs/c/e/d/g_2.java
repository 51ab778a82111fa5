// Stand-in for the Firebase app holder (not served here) as the analytics code names it.
package c.e.d;

import android.content.Context;

public class g_2 {
    private static final g_2 instance = new g_2();
    public Context a_4;

    public static g_2 b() {
        return instance;
    }

    public void a() {
    }
}
