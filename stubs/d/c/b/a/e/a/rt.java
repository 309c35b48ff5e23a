// Stand-in for Google Mobile Ads' internal ad-request builder data (obfuscated name); d holds the
// test-device ids.
package d.c.b.a.e.a;

import java.util.HashSet;

public class rt {

    public final HashSet<String> d = new HashSet<>();
}
