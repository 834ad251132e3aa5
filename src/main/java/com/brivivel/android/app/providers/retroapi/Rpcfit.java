/*
 * Turns an interface such as RpcApi into a working object by reading each declared method's
 * annotations once and answering calls through a dynamic proxy. create first builds a table that
 * maps each Method to an RpcCall holding the path, session settings, parameter annotations and
 * response type. On each call the proxy looks up that entry, filters the arguments and hands a
 * request to the RequestManager. Registered calls get an event header, taken either from a leading
 * RPCEvent argument or from the injected current event id. Unregistered calls get the builder's
 * headers unchanged.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.providers.retroapi.management.session.DefaultSessionUpdater;
import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcRequest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Completable;
import rx.Single;

public class Rpcfit {
    private final String currentEventId;
    private final RequestManager requestManager;

    public Rpcfit(@EventId String currentEventId, RequestManager requestManager) {
        this.currentEventId = currentEventId;
        this.requestManager = requestManager;
    }

    /**
     * The call table is built eagerly, so an unannotated method or a wrong return type fails here
     * rather than on first use.
     */
    public <T> T create(final Class<T> api) {
        final HashMap<Method, RpcCall> rpcCalls = buildRpcCalls(api);
        return createImplementationInstance(api, rpcCalls);
    }

    private <T> HashMap<Method, RpcCall> buildRpcCalls(Class<T> api) {
        HashMap<Method, RpcCall> rpcCalls = new HashMap<>();
        for (Method method : api.getDeclaredMethods()) {
            final RPC rpcAnnotation = method.getAnnotation(RPC.class);
            if (rpcAnnotation == null) {
                // error always throws, so rpcAnnotation is never dereferenced below while null.
                error(String.format("Method %s in interface %s must be annotated with %s", method, api, RPC.class));
            }
            final String path = rpcAnnotation.value();

            // response type extraction
            Class<?> responseClass = method.getReturnType();
            Type responseType = null;
            if (responseClass.equals(Single.class)) {
                // For Single<Attendee> this yields Attendee. A Completable leaves responseType
                // null, which RpcCall turns into Object.class.
                responseType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            } else if (!responseClass.equals(Completable.class)) {
                error("Every call should return Single or Completable");
            }

            final Annotation[][] annotationMatrix = method.getParameterAnnotations();
            // A missing RPCSession annotation passes null here, which SessionSettings treats as a
            // registered call with the default updater.
            SessionSettings session = new SessionSettings(method.getAnnotation(RPCSession.class));

            RpcCall call = new RpcCall(path, session, annotationMatrix, responseType);
            rpcCalls.put(method, call);
        }
        return rpcCalls;
    }

    private <T> T createImplementationInstance(Class<T> api, final HashMap<Method, RpcCall> rpcCalls) {
        // Each proxy call is routed by its Method object to the RpcCall built earlier; the proxy
        // argument itself is not used.
        return (T) Proxy.newProxyInstance(
                api.getClassLoader(), new Class<?>[]{api},
                (proxy, method, args)
                        -> handleRpcCall(rpcCalls.get(method), args)
        );
    }

    private Object handleRpcCall(final RpcCall call, final Object[] args) {
        // Reflection passes null args for a method with no parameters, so that case becomes an
        // empty parameter list.
        final List<Object> params = args == null
                ? Collections.emptyList()
                : createRpcParams(call, args);

        final Object responseSingle;
        if (call.session.registered) {
            responseSingle = registeredRequest(call, params);
        } else {
            responseSingle = unregisteredRequest(call, params);
        }
        // Both request paths return a Single. For Completable methods it is converted, which drops
        // the value and keeps only completion or error.
        return call.hasResponse ? responseSingle : ((Single) responseSingle).toCompletable();

    }

    private <T> Single<T> registeredRequest(RpcCall call, final List<Object> params) {
        RpcRequest rpcRequest;
        final RpcHeaders.Builder headersbuilder = requestManager.headersBuilder();
        // For an RPCEvent call the first parameter is the event id: joinEvent("e1", "P") sends
        // header event e1 and parameters ["P"]. subList is a view backed by params, not a copy.
        if (call.hasEventParam) {
            headersbuilder.event((String) params.get(0));
            rpcRequest = new RpcRequest(call.path, params.subList(1, params.size()));
        } else {
            headersbuilder.event(currentEventId);
            rpcRequest = new RpcRequest(call.path, params);
        }
        return requestManager.registeredRequest(rpcRequest, call.session.sessionUpdater,
                headersbuilder.build(), call.responseType);

    }

    private <T> Single<T> unregisteredRequest(final RpcCall call, final List<Object> params) {
        final RpcHeaders.Builder headersbuilder = requestManager.headersBuilder();
        // No event header is set here, and the whole parameter list is sent, including any leading
        // RPCEvent argument.
        final RpcRequest request = new RpcRequest(call.path, params);
        return requestManager.unregisteredRequest(request, call.session.sessionUpdater,
                headersbuilder.build(), call.responseType);
    }

    private void error(String message) {
        throw new IllegalArgumentException(message);
    }

    private List<Object> createRpcParams(final RpcCall call, final Object[] args) {
        final List<Object> params = new ArrayList<>();

        for (int idx = 0; idx < args.length; idx++) {
            // An argument is dropped only when it is both optional and null. A null argument that
            // is not optional is still sent, and dropping an optional one shifts the later
            // positions down.
            if (!call.isParameterOptional(idx) || args[idx] != null) {
                params.add(args[idx]);
            }
        }
        return params;
    }

    static class RpcCall {
        final String path;
        final SessionSettings session;
        final boolean hasResponse;
        final Type responseType;
        final Annotation[][] parameterAnnotations;
        final boolean hasEventParam;

        RpcCall(String path, SessionSettings session, Annotation[][] parameterAnnotations, Type responseType) {
            this.path = path;
            this.session = session;
            this.hasResponse = responseType != null;
            // Completable calls request Object, so the Single has a concrete type before it is
            // converted.
            this.responseType = hasResponse ? responseType : Object.class;
            this.parameterAnnotations = parameterAnnotations;

            // Only the first parameter is checked for RPCEvent; the annotation has no effect on
            // any later parameter.
            this.hasEventParam = hasAnnotation(RPCEvent.class);
        }

        private boolean hasAnnotation(Class<? extends Annotation> annotation) {
            return hasAnnotationAt(0, annotation);
        }

        private boolean hasAnnotationAt(int index, Class<? extends Annotation> annotation) {
            return findAnnotation(index, annotation) != null;
        }

        private <T extends Annotation> T findAnnotation(int index, Class<T> annotation) {
            // The length guard covers methods with no parameters, where index 0 would be out of
            // bounds.
            if (parameterAnnotations.length > 0) {
                final Annotation[] paramAnnotations = parameterAnnotations[index];
                for (int i = 0; i < paramAnnotations.length; i++) {
                    if (annotation.isInstance(paramAnnotations[i])) {
                        return (T) paramAnnotations[i];
                    }
                }
            }
            return null;
        }

        private boolean isParameterOptional(int index) {
            return hasAnnotationAt(index, RPCOptional.class);
        }
    }

    static class SessionSettings {

        final boolean registered;
        final SessionUpdater sessionUpdater;

        SessionSettings(RPCSession annotation) {
            if (annotation == null) {
                // Methods without RPCSession are registered and get their own
                // DefaultSessionUpdater instance per method entry.
                registered = true;
                sessionUpdater = new DefaultSessionUpdater();
            } else {
                registered = annotation.value();
                sessionUpdater = createSessionUpdater(annotation);
            }
        }

        private SessionUpdater createSessionUpdater(RPCSession session) {
            try {
                // The updater class needs a no-argument constructor that newInstance can reach.
                // Any reflective failure is rethrown as IllegalArgumentException naming the class,
                // and it surfaces from create.
                return (SessionUpdater) session.sessionUpdater().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Unable to instatiate class: " + session.sessionUpdater(), e);
            }
        }
    }
}
