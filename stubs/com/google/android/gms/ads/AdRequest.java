// Stand-in for Google Mobile Ads' AdRequest and its Builder: new AdRequest(new AdRequest.Builder())
// is builder.build(). The stand-in request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
