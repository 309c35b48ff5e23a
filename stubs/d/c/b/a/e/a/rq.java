// Stand-in for Google Mobile Ads' internal creator of the app-open ad manager (obfuscated name).
// d(..) creates none: there is no ad service, so no app-open ad is requested.
package d.c.b.a.e.a;

import android.content.Context;

public class rq {

    public rq(br factory, Context context, cq adSize, String adUnitId, e60 adapterCreator) {
    }

    /** Returns the ad manager (a yr), or null when there is none, as here. */
    public Object d(Context context, boolean remote) {
        return null;
    }
}
