// Stand-in for Google Mobile Ads' internal app-open orientation parcel (obfuscated name).
package d.c.b.a.e.a;

public class iq {

    public final int a;

    public iq(int orientation) {
        this.a = orientation;
    }
}
