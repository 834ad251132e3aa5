/*
 * Presenter that pushes each Colors value from the cursor to the attached view on the Android main
 * thread, for as long as the view stays attached.
 */
package com.brivivel.android.app.mvp;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ColorsPresenterImpl extends BasePresenter<ColorsPresenter.View> implements ColorsPresenter {

    private final Cursor<AppearanceSettings.Colors> colorsCursor;

    public ColorsPresenterImpl(Cursor<AppearanceSettings.Colors> colorsCursor) {
        this.colorsCursor = colorsCursor;
    }

    @Override
    protected void bindView(ColorsPresenter.View view, CompositeSubscription subscription) {
        // The subscription goes into the per-attachment composite, so detachView stops the color
        // updates; withView drops any value that arrives after a detach.
        subscription.add(RxUtils.asObservable(colorsCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(colors -> withView(v -> v.setColors(colors))));
    }
}
