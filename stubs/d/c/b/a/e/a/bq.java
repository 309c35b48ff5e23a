// Stand-in for Google Mobile Ads' internal request converter (obfuscated name). The stand-in
// request needs no conversion: a(context, request) returns it as it is.
package d.c.b.a.e.a;

import android.content.Context;

public class bq {

    public static final bq a = new bq();

    public st a(Context context, st request) {
        return request;
    }
}
