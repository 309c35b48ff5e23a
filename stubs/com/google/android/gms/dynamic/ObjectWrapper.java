// Stand-in for Google Play services' ObjectWrapper: wraps an object for the ad service.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {

    public final T object;

    public ObjectWrapper(T object) {
        this.object = object;
    }
}
