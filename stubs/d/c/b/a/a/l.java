// Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated name): a() dismissed,
// b(error) failed to show, c() shown. Nothing calls it, since no full-screen ad ever loads.
package d.c.b.a.a;

public abstract class l {

    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
