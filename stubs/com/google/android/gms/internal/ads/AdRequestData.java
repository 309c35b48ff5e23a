// Stand-in for Google Mobile Ads' internal built ad request.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class AdRequestData {

    public final Set<String> testDevices;

    public AdRequestData(AdRequestDataBuilder builder) {
        this.testDevices = builder.testDevices;
    }
}
