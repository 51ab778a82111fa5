// Stand-in for an AdColony interstitial (not served here): h is its zone id.
package app.media.player;

public class p {
    public final String h;

    public p(String zoneId) {
        h = zoneId;
    }
}
