// Stand-in for Google Play services' Preconditions (obfuscated name): e(o, message) is
// checkNotNull.
package d.c.b.a.b.k;

public class j {

    public static <T> T e(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
