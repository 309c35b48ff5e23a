// Stand-in for Google Mobile Ads' AdRequest and its Builder (obfuscated names): new f(new f.a_2())
// is builder.build(). The stand-in request carries nothing.
package d.c.b.a.a;

public class f {

    public f(a_2 builder) {
    }

    public static class a_2 {
    }
}
