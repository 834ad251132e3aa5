/*
 * Presenter bound to a view type: attachView takes the view, and detachView takes no arguments.
 */
package com.brivivel.android.app.mvp;

public interface Presenter<View> {

    void attachView(View view);

    void detachView();
}
