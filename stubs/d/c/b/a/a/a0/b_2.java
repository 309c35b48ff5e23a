// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated name): a(error) on a
// failed load, b(ad) on a loaded one.
package d.c.b.a.a.a0;

import d.c.b.a.a.m;

public abstract class b_2 {

    public void a(m error) {
    }

    public void b(Object ad) {
    }
}
