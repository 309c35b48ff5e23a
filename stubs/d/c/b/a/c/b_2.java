// Stand-in for Google Play services' ObjectWrapper (obfuscated name): wraps an object for the ad
// service.
package d.c.b.a.c;

public class b_2<T> {

    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
