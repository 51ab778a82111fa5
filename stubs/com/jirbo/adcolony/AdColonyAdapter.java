// Stand-in for the AdColony mediation adapter (not served here): q is the banner, o the
// interstitial.
package com.jirbo.adcolony;

import app.media.player.j;
import app.media.player.p;

public class AdColonyAdapter {
    public j q;
    public p o;
}
