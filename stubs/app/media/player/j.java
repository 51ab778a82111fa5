// Stand-in for the AdColony banner view (not served here).
package app.media.player;

public class j {
}
