// Stand-in for Google Mobile Ads' AppOpenAd and its AppOpenAdLoadCallback (obfuscated names). No
// app-open ad ever loads.
package d.c.b.a.a.u;

import d.c.b.a.a.m;

public abstract class a_2 {

    public abstract static class a_3 {

        public void a(m error) {
        }

        public void b(Object ad) {
        }
    }
}
