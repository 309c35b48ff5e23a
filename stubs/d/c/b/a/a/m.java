// Stand-in for Google Mobile Ads' LoadAdError (obfuscated name): what a failed load reports.
package d.c.b.a.a;

public class m {

    public final String a;

    public m(String message) {
        this.a = message;
    }
}
