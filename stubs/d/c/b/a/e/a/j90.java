// Stand-in for Google Mobile Ads' internal wrapper of a native-ad-loaded listener (obfuscated
// name).
package d.c.b.a.e.a;

public class j90 {

    public final d.c.b.a.a.c0.b_2.c_2 a;

    public j90(d.c.b.a.a.c0.b_2.c_2 listener) {
        this.a = listener;
    }
}
