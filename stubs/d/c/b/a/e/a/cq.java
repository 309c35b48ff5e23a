// Stand-in for Google Mobile Ads' internal ad-size parcel (obfuscated name); e() is the app-open
// size.
package d.c.b.a.e.a;

public class cq {

    public static cq e() {
        return new cq();
    }
}
