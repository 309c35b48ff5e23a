// Stand-in for Google Mobile Ads' internal client singleton (obfuscated name), holding the client
// factory b.
package d.c.b.a.e.a;

public class dr {

    public static final dr f = new dr();

    public final br b = new br();
}
