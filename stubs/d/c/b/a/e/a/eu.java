// Stand-in for Google Mobile Ads' internal no-op ad loader (obfuscated name): f0 loads nothing.
// It is also the loader the stand-in builder ur builds.
package d.c.b.a.e.a;

import android.os.RemoteException;

public class eu {

    public final fu a;

    public eu(fu base) {
        this.a = base;
    }

    public void f0(st request) throws RemoteException {
    }
}
