/*
 * Concrete navigation-drawer activity that injects itself through the AppStageComponent it
 * receives.
 */
package com.brivivel.android.app.activities;

import com.brivivel.android.app.dagger.components.AppStageComponent;

public class DetailsActivity extends BuilderAppNavigationDrawerActivity {
    @Override
    protected void injectComponent(AppStageComponent appComponent) {
        appComponent.inject(this);
    }
}
