// Stand-in for the AdColony interstitial listener base (not served here): a clicked, b closed,
// c expiring, d audio stopped, e left the application, f opened, g filled, h not filled.
package app.media.player;

public abstract class q {
    public void a(p ad) {
    }

    public void b(p ad) {
    }

    public void c(p ad) {
    }

    public void d(p ad, String zoneId, int millisecondsToWait) {
    }

    public void e(p ad) {
    }

    public void f(p ad) {
    }

    public void g(p ad) {
    }

    public void h(t zone) {
    }
}
