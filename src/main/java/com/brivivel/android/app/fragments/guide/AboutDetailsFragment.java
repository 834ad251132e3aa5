/*
 * Shows an about section as a titled page: the base class loads the section and calls setTitle,
 * which here fills a bound text view.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.utils.Utils;

public class AboutDetailsFragment extends BaseAboutSectionFragment {

    @BindView(R.id.title) TextView mTitleView;

    @Override
    protected void setTitle(String title) {
        // Called from the base onViewCreated, after the title view has been bound.
        Utils.setValueOrHide(title, mTitleView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_details;
    }

    @Override
    public String getTitle(Context context) {
        // The screen title is the feature's name from the params, while the section's own title
        // goes to the text view.
        return getContentParams(this).aboutSection().featureName();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
