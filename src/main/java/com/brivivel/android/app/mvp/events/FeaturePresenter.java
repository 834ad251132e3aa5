/*
 * Declares the contract for a screen that shows one feature: the caller hands the feature to init,
 * and the view, which also takes app colors, gets the callback for the speakers, sponsors,
 * exhibitors or about kind.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

public interface FeaturePresenter extends Presenter<FeaturePresenter.View> {

    void init(Feature feature);

    interface View extends ColoredAppView {

        void onShowSpeakers(SpeakersFeature feature);

        void onShowSponsors(SponsorsFeature feature);

        void onShowExhibitors(ExhibitorsFeature feature);

        void onShowAbout(AboutFeature feature);
    }
}
