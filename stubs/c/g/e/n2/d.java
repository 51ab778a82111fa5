// Stand-in for the IronSource logger (not served here): writes to the log.
package c.g.e.n2;

import android.util.Log;

public class d {
    public enum a {
        API
    }

    public void a(a tag, String message, int level) {
        Log.d("IronSource", tag + " " + message);
    }

    public void b(a tag, String message, Throwable error) {
        Log.e("IronSource", tag + " " + message, error);
    }
}
