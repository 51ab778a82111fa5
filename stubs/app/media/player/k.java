// Stand-in for the AdColony banner listener base (not served here): a clicked, b closed, c left
// the application, d opened, e filled, f not filled.
package app.media.player;

public abstract class k {
    public void a(j ad) {
    }

    public void b(j ad) {
    }

    public void c(j ad) {
    }

    public void d(j ad) {
    }

    public void e(j ad) {
    }

    public void f(t zone) {
    }
}
