// Stand-in for Google Mobile Ads' AdError (obfuscated name): the code only takes it as a parameter.
package d.c.b.a.a;

public class a_2 {
}
