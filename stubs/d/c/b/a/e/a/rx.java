// Stand-in for Google Mobile Ads' internal native-ad-options parcel (obfuscated name). The
// stand-in keeps none of the options, since no native ad ever loads.
package d.c.b.a.e.a;

public class rx {

    public rx(int a, boolean b, int c, boolean d, int e, Object f, boolean g, int h) {
    }
}
