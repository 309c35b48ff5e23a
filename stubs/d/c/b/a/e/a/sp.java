// Stand-in for Google Mobile Ads' internal wrapper of an AdListener (obfuscated name).
package d.c.b.a.e.a;

public class sp {

    public final d.c.b.a.a.c_2 a;

    public sp(d.c.b.a.a.c_2 listener) {
        this.a = listener;
    }
}
