/*
 * A Picasso callback that holds its target only weakly, so a pending image load does not keep that
 * object alive. Subclasses override handleSuccess or handleError, which run only while the target
 * still exists.
 */
package com.brivivel.android.app.utils;

import com.squareup.picasso.Callback;

import java.lang.ref.WeakReference;

public class WeakPicassoCallback<Data> implements Callback {

    protected final WeakReference<Data> target;

    public WeakPicassoCallback(Data target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public final void onSuccess() {
        final Data target = this.target.get();
        if (target != null) {
            handleSuccess(target);
        }
        // Clearing the reference after the first outcome means that any later callback on this
        // instance finds null and does nothing.
        this.target.clear();
    }

    @Override
    public final void onError() {
        final Data target = this.target.get();
        if (target != null) {
            handleError(target);
        }
        this.target.clear();
    }

    protected void handleSuccess(Data target) {
    }

    protected void handleError(Data target) {
    }
}
