// Stand-in for Google Mobile Ads' internal client factory. It has nothing to do here.
package com.google.android.gms.internal.ads;

public class AdClientFactory {
}
