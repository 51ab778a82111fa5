// Stand-in for the AdColony SDK entry point (not served here): interstitial requests are kept
// by zone id.
package app.media.player;

import java.util.HashMap;
import java.util.Map;

public class b {
    public static final Map<String, q> requests = new HashMap<>();

    public static boolean j(String zoneId, q listener) {
        requests.put(zoneId, listener);
        return true;
    }
}
