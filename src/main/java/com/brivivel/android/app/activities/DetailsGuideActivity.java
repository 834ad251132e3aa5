/*
 * GuideActivity screen that hides navigationView after the parent's onPostCreate, injects itself
 * through the AppStageComponent once it is ready, and reports that back navigation is allowed.
 */
package com.brivivel.android.app.activities;

import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.dagger.components.AppStageComponent;

public class DetailsGuideActivity extends GuideActivity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        navigationView.setVisibility(View.GONE);
    }

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected boolean allowsBack() {
        return true;
    }
}
