// Stand-in for Google Mobile Ads' internal client factory (obfuscated name): dr.f.b. It has
// nothing to do here.
package d.c.b.a.e.a;

public class br {
}
