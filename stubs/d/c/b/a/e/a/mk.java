// Stand-in for Google Mobile Ads' internal AppOpenAd implementation (obfuscated name): b.a is its
// full-screen callback, a.f1(activity, b) shows it. No app-open ad ever loads, so no instance ever
// exists.
package d.c.b.a.e.a;

import android.os.RemoteException;

public class mk extends d.c.b.a.a.u.a_2 {

    /** The ad on the ad service's side. */
    public Remote a;
    public Holder b;

    public interface Remote {
        void f1(d.c.b.a.c.b_2<?> activity, Holder holder) throws RemoteException;
    }

    public static class Holder {
        public d.c.b.a.a.l a;
    }
}
