// Stand-in for Google Mobile Ads' internal request converter. The stand-in request needs no
// conversion: convert(context, request) returns it as it is.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdRequestConverter {

    public static final AdRequestConverter INSTANCE = new AdRequestConverter();

    public AdRequestData convert(Context context, AdRequestData request) {
        return request;
    }
}
