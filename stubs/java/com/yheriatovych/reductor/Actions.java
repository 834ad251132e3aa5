// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: gives an implementation of an
// @ActionCreator interface: the generated <Interface>_AutoImpl class when present, else a dynamic proxy whose
// methods create Action(type = @ActionCreator.Action value, values = the arguments).
package com.yheriatovych.reductor;

import com.yheriatovych.reductor.annotations.ActionCreator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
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
        if (!actionCreator.isInterface()) {
            throw new IllegalArgumentException(actionCreator + " is not an interface");
        }
        try {
            Class<?> generated = Class.forName(actionCreator.getName() + "_AutoImpl", true,
                    actionCreator.getClassLoader());
            if (actionCreator.isAssignableFrom(generated)) {
                return generated.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException ignored) {
            // no generated implementation: fall back to the proxy
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return actionCreator.getName() + "$Proxy";
                        default:
                            return method.invoke(this, args);
                    }
                }
                ActionCreator.Action annotation = method.getAnnotation(ActionCreator.Action.class);
                if (annotation == null) {
                    throw new IllegalStateException(method + " has no @ActionCreator.Action annotation");
                }
                return Action.create(annotation.value(), args == null ? new Object[0] : args);
            }
        };
        return Proxy.newProxyInstance(actionCreator.getClassLoader(), new Class<?>[]{actionCreator}, handler);
    }
}
