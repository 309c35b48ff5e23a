// Stand-in for Google Mobile Ads' AdListener (obfuscated name). Nothing ever calls it, since no
// ad is ever shown.
package d.c.b.a.a;

public abstract class c_2 {

    public void e() {
    }
}
