// Stand-in for Google Mobile Ads' AdLoader (obfuscated name), as the inlined loadAd uses it:
// c.f0(a.a(b_4, request)).
package d.c.b.a.a;

import android.content.Context;

import d.c.b.a.e.a.bq;
import d.c.b.a.e.a.eu;

public class e {

    /** Turns a request into what the loader takes. */
    public final bq a;
    public final Context b_4;
    /** The loader itself. */
    public final eu c;

    public e(Context context, eu loader, bq converter) {
        this.b_4 = context;
        this.c = loader;
        this.a = converter;
    }
}
