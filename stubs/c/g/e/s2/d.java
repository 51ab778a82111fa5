// Stand-in for the IronSource activity tracker (not served here): the current activity and the
// listeners told of pause and resume.
package c.g.e.s2;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class d {
    private static final d instance = new d();
    public Activity a;
    public final Map<String, a> c = new HashMap<>();

    public interface a {
        void onPause(Activity activity);

        void onResume(Activity activity);
    }

    public static d b() {
        return instance;
    }
}
