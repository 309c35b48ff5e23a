// Stand-in for Google Mobile Ads' internal client singleton, holding the client factory.
package com.google.android.gms.internal.ads;

public class AdClient {

    public static final AdClient INSTANCE = new AdClient();

    public final AdClientFactory factory = new AdClientFactory();
}
