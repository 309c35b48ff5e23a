// Stand-in for Google Mobile Ads' internal creator of the ad-loader builder (obfuscated name).
package d.c.b.a.e.a;

import android.content.Context;

public class vq {

    public vq(br factory, Context context, String adUnitId, e60 adapterCreator) {
    }

    /** Returns the ad-loader builder (a ur); the stand-in's loads nothing. */
    public Object d(Context context, boolean remote) {
        return new ur();
    }
}
