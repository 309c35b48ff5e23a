// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name). Loading always fails, so no
// instance ever exists.
package d.c.b.a.a.a0;

import android.app.Activity;
import android.content.Context;

import d.c.b.a.a.f;
import d.c.b.a.a.l;
import d.c.b.a.a.m;

public abstract class a_2 {

    /**
     * InterstitialAd.load: reports a load failure to the callback.
     */
    public static void a(Context context, String adUnitId, f request, b_2 callback) {
        callback.a(new m("No ad to show."));
    }

    /** setFullScreenContentCallback. */
    public abstract void b(l callback);

    /** show. */
    public abstract void c(Activity activity);
}
