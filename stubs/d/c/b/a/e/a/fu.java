// Stand-in for Google Mobile Ads' internal no-op loader base (obfuscated name), wrapped by eu.
package d.c.b.a.e.a;

public class fu {
}
