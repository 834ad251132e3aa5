/*
 * Shows one feature once app colors are known: init stores the feature, and every emission from
 * the colors cursor after bindView applies the colors and then calls the view method matching the
 * feature's type.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class FeaturePresenterImpl extends BasePresenter<FeaturePresenter.View>
        implements FeaturePresenter {

    /**
     * Read on each colors emission, so a feature set by init takes effect at the next emission
     * after it.
     */
    private Feature feature;
    private final Cursor<AppearanceSettings.Colors> appColors;

    FeaturePresenterImpl(Cursor<AppearanceSettings.Colors> appColors) {
        this.appColors = appColors;
    }

    @Override
    public void init(Feature feature) {
        this.feature = feature;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        subscription.add(RxUtils.asObservable(appColors)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFeature));
    }

    /**
     * Each emission repeats the feature callback as well, so the view can receive it more than
     * once; a feature of another type, or none, gets only the colors.
     */
    private void showFeature(AppearanceSettings.Colors colors) {
        withView((view) -> view.setAppColors(colors));
        if (feature instanceof SpeakersFeature) {
            withView(view -> view.onShowSpeakers((SpeakersFeature) feature));
        } else if (feature instanceof SponsorsFeature) {
            withView(view -> view.onShowSponsors((SponsorsFeature) feature));
        } else if (feature instanceof ExhibitorsFeature) {
            withView(view -> view.onShowExhibitors((ExhibitorsFeature) feature));
        } else if (feature instanceof AboutFeature) {
            withView(view -> view.onShowAbout((AboutFeature) feature));
        }
    }
}
