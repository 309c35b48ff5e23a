// Stand-in for Google Mobile Ads' AdLoader, as the inlined loadAd uses it:
// loader.loadAd(converter.convert(context, request)).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdRequestConverter;
import com.google.android.gms.internal.ads.RemoteAdLoader;

public class AdLoader {

    /** Turns a request into what the loader takes. */
    public final AdRequestConverter converter;
    public final Context context;
    public final RemoteAdLoader loader;

    public AdLoader(Context context, RemoteAdLoader loader, AdRequestConverter converter) {
        this.context = context;
        this.loader = loader;
        this.converter = converter;
    }
}
