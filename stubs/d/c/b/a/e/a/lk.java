// Stand-in for Google Mobile Ads' internal wrapper of an app-open load callback and its ad unit
// (obfuscated name).
package d.c.b.a.e.a;

public class lk {

    public final d.c.b.a.a.u.a_2.a_3 a;
    public final String b;

    public lk(d.c.b.a.a.u.a_2.a_3 callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
