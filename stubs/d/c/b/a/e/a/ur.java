// Stand-in for Google Mobile Ads' internal ad-loader builder (obfuscated name). There is no ad
// service: it keeps nothing, and c() (build) gives the no-op loader.
package d.c.b.a.e.a;

import android.os.RemoteException;

public class ur {

    /** forNativeAd. */
    public void L4(j90 listener) throws RemoteException {
    }

    /** withNativeAdOptions. */
    public void y1(rx options) throws RemoteException {
    }

    /** withAdListener. */
    public void x1(sp listener) throws RemoteException {
    }

    /** build. */
    public eu c() throws RemoteException {
        return new eu(new fu());
    }
}
