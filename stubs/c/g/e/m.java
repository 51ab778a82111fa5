// Stand-in for an IronSource manager (not served here): only the foreground flag.
package c.g.e;

public class m {
    public Boolean k_2;
}
