// Stand-in for Google Mobile Ads' internal mediation adapter creator (obfuscated name). There are
// no adapters.
package d.c.b.a.e.a;

public class e60 {
}
