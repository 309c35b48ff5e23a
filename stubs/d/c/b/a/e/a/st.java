// Stand-in for Google Mobile Ads' internal built ad request (obfuscated name).
package d.c.b.a.e.a;

import java.util.Set;

public class st {

    /** Test-device ids. */
    public final Set<String> d;

    public st(rt builder) {
        this.d = builder.d;
    }
}
