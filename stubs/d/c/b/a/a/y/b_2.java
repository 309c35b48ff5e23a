// Stand-in for Google Mobile Ads' InitializationStatus (obfuscated name): handed to the
// initialization listener.
package d.c.b.a.a.y;

public class b_2 {
}
