/*
 * Immutable description of one screen switch: content type, its typed params, transition params
 * and an optional request code. Every create overload ends in the four-argument one; overloads
 * without transition params build a default activity transition, and those without a request code
 * pass null.
 */
package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.ui.navigation.transition.TransitionParams;
import com.google.auto.value.AutoValue;

/**
 * AutoValue_SwitcherParams is the concrete class, holding the null checks, equals and hashCode.
 */
@AutoValue
public abstract class SwitcherParams<P extends ContentParams> {

    public static <P extends ContentParams> SwitcherParams<P> create(
            ContentType<P> contentType, P contentParams) {
        TransitionParams transitionParams = TransitionParams
                .buildActivityTransition()
                .build();
        return create(contentType, contentParams, transitionParams);
    }

    public static <P extends ContentParams> SwitcherParams<P> create(
            ContentType<P> contentType, P contentParams, TransitionParams transitionParams) {
        return create(contentType, contentParams, transitionParams, null);
    }

    /**
     * Keeps the default activity transition but records a request code; the shared type parameter
     * P ties the params to the content type at compile time.
     */
    public static <P extends ContentParams> SwitcherParams<P> create(
            ContentType<P> contentType, P contentParams, Integer requestCode) {
        TransitionParams transitionParams = TransitionParams
                .buildActivityTransition()
                .build();
        return create(contentType, contentParams, transitionParams, requestCode);
    }

    public static <P extends ContentParams> SwitcherParams<P> create(
            ContentType<P> contentType, P contentParams, TransitionParams transitionParams,
            Integer requestCode) {
        return new AutoValue_SwitcherParams<>(contentType, contentParams, transitionParams, requestCode);
    }

    public abstract ContentType<P> contentType();

    public abstract P contentParams();

    public abstract TransitionParams transitionParams();

    /**
     * Null unless a request-code overload supplied one.
     */
    public abstract Integer requestCode();
}
