// Stand-in for com.huawei.hms.feature.dynamic.ObjectWrapper: wraps an object in an IObjectWrapper.
package com.huawei.hms.feature.dynamic;

public final class ObjectWrapper extends IObjectWrapper.Stub {
    public final Object object;

    public ObjectWrapper(Object object) {
        this.object = object;
    }

    public static IObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    /** The wrapped object; null for a null wrapper or one from another process. */
    public static Object unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper) wrapper).object;
        }
        return null;
    }
}
