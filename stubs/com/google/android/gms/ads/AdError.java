// Stand-in for Google Mobile Ads' AdError: the code only takes it as a parameter.
package com.google.android.gms.ads;

public class AdError {
}
