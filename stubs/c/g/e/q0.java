// Stand-in for the IronSource SDK object (not served here) as the lifecycle code names it.
package c.g.e;

public class q0 {
    public final c.g.e.n2.d g = new c.g.e.n2.d();
    public m f;

    public static class c_2 {
        public static final q0 a = new q0();
    }
}
