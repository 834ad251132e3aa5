/*
 * Base presenter that holds the attached view and a CompositeSubscription scoped to one
 * attachment. Attaching disposes any earlier subscriptions and lets the subclass bind into a fresh
 * composite; detaching disposes them and clears the view.
 */
package com.brivivel.android.app.mvp;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<View> implements Presenter<View> {

    private View view;

    private CompositeSubscription subscription;

    @Override
    public void attachView(View view) {
        this.view = view;
        // Disposing before creating the new composite stops a second attachView from leaving the
        // first binding's streams running.
        unsubscribe();
        subscription = new CompositeSubscription();
        bindView(view, subscription);
    }

    protected abstract void bindView(View view, CompositeSubscription subscription);

    @Override
    public void detachView() {
        unsubscribe();
        this.view = null;
    }

    public View getView() {
        return view;
    }

    /**
     * Runs the action only while a view is attached; after detachView the action is skipped.
     */
    public void withView(Action1<View> action) {
        final View v = getView();
        if(v != null) action.call(v);
    }

    private void unsubscribe() {
        if(subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

}
