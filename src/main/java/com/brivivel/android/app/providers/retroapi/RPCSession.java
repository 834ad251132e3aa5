/*
 * Runtime-visible method annotation that marks how an RPC method handles the session and which
 * SessionUpdater class applies to its result.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.providers.retroapi.management.session.DefaultSessionUpdater;
import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RPCSession {

    /**
     * Defaults to true when the annotation is present without arguments.
     */
    boolean value() default true;

    /**
     * DefaultSessionUpdater unless the method names another updater class.
     */
    Class<? extends SessionUpdater> sessionUpdater() default DefaultSessionUpdater.class;
}
