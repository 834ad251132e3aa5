package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.providers.retroapi.management.session.DefaultSessionUpdater;
import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Session settings of an {@link RpcApi} method
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RPCSession {

    /**
     * @return true if the request is sent with a session (registered request)
     */
    boolean value() default true;

    /**
     * @return updater of the stored session id, created for the method with its no-arg constructor
     */
    Class<? extends SessionUpdater> sessionUpdater() default DefaultSessionUpdater.class;
}
