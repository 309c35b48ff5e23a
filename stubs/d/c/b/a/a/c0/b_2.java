// Stand-in for Google Mobile Ads' NativeAd and its OnNativeAdLoadedListener (obfuscated names).
// No native ad ever loads.
package d.c.b.a.a.c0;

public abstract class b_2 {

    /** The advertiser. */
    public abstract String a();

    /** The body text. */
    public abstract String b();

    /** The call to action. */
    public abstract String c();

    public interface c_2 {
        void a(b_2 ad);
    }
}
