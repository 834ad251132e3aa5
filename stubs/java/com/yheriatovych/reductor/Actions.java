// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: gives the generated
// <Interface>_AutoImpl of an @ActionCreator interface.
package com.yheriatovych.reductor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Actions {
    private static final Map<Class<?>, Object> cache = new ConcurrentHashMap<>();

    private Actions() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T from(Class<T> actionCreator) {
        Object instance = cache.get(actionCreator);
        if (instance == null) {
            instance = create(actionCreator);
            cache.put(actionCreator, instance);
        }
        return (T) instance;
    }

    private static Object create(Class<?> actionCreator) {
        try {
            return Class.forName(actionCreator.getName() + "_AutoImpl", true, actionCreator.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no " + actionCreator.getName() + "_AutoImpl", e);
        }
    }
}
