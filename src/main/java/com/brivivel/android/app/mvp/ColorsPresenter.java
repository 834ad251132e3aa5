/*
 * Presenter contract whose view only receives the appearance colors to apply.
 */
package com.brivivel.android.app.mvp;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

public interface ColorsPresenter extends Presenter<ColorsPresenter.View> {

    interface View {
        void setColors(AppearanceSettings.Colors colors);
    }
}
