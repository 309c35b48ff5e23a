// Stand-in for the Mobile Ads static helpers hosted here by the obfuscation: MobileAds.initialize
// and the SDK's log helpers.
package b.u;

import android.content.Context;
import android.util.Log;

public class u {

    private static final String TAG = "Ads";

    /**
     * Initializes Mobile Ads: the stand-in has nothing to start, so it reports completion at once.
     */
    public static void w(Context context, d.c.b.a.a.y.c_2 listener) {
        listener.a(new d.c.b.a.a.y.b_2());
    }

    public static void E2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void O2(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void R2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
