// Stand-in for Google Mobile Ads' internal NativeAd implementation (obfuscated name). No native
// ad ever loads, so no instance ever exists.
package d.c.b.a.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public abstract class i90 extends d.c.b.a.a.c0.b_2 {

    /** The native ad on the ad service's side. */
    public Remote a;
    /** The icon, or null. */
    public Image c;

    public interface Remote {
        /** The headline. */
        String c() throws RemoteException;
    }

    public static class Image {
        public Drawable b_4;
    }
}
