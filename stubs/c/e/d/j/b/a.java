// Stand-in for the Firebase Analytics holder (not served here) as the analytics code names it.
package c.e.d.j.b;

import com.google.firebase.analytics.FirebaseAnalytics;

public class a {
    public static FirebaseAnalytics a;
    public static final Object b = new Object();
}
