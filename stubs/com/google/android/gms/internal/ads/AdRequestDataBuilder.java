// Stand-in for Google Mobile Ads' internal ad-request builder data.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public class AdRequestDataBuilder {

    public final HashSet<String> testDevices = new HashSet<>();
}
