/*
 * Contract for the navigation menu: the presenter handles a selected feature, and the view
 * receives the basic, custom and event feature groups, footer and back-to-events visibility, and
 * requests to show a feature or open a URL.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface MenuNavigationPresenter extends Presenter<MenuNavigationPresenter.View> {

    boolean onFeatureSelected(Feature feature);

    interface View {

        void setDefaultSelectedFeature(String featureId);

        void onBasicFeaturesReceived(List<Feature> items);

        void onCustomFeaturesReceived(List<Feature> items);

        void onEventFeaturesReceived(List<Feature> items);

        void onShowFooter(boolean show);

        void showBackToEvents(boolean isVisible);

        void onShowFeature(Feature feature);

        void onShowBrowser(String url);
    }
}
