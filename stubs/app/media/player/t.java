// Stand-in for an AdColony zone (not served here).
package app.media.player;

public class t {
}
