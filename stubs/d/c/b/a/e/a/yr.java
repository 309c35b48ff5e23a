// Stand-in for Google Mobile Ads' internal app-open ad manager (obfuscated name). rq never
// creates one here.
package d.c.b.a.e.a;

import android.os.RemoteException;

public interface yr {

    void I1(iq orientation) throws RemoteException;

    void n2(lk callback) throws RemoteException;

    void f0(st request) throws RemoteException;
}
