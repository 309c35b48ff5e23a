// Stand-in for Google Mobile Ads' internal no-op loader base, wrapped by RemoteAdLoader.
package com.google.android.gms.internal.ads;

public class NoOpAdLoader {
}
