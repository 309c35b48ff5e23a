// Stand-in for Google Mobile Ads' AdSize (obfuscated name): a(context, widthDp) gives the adaptive
// banner size for that width.
package d.c.b.a.a;

import android.content.Context;

public class g {

    /** Width in dp. */
    public final int a;

    public g(int width) {
        this.a = width;
    }

    public static g a(Context context, int width) {
        return new g(width);
    }
}
