/*
 * Shows a sponsors feature card using the shared features-list layout and behaviour. The only
 * change is a holder that supplies a sponsor list adapter, which decides how each sponsor row is
 * drawn.
 */
package com.brivivel.android.app.adapters.features.delegates;

import android.view.View;

import com.brivivel.android.app.adapters.features.SponsorListAdapter;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.Sponsor;

public class SponsorsListDelegate extends AbstractFeaturesListDelegate<Sponsor, SponsorsFeature> {

    public SponsorsListDelegate(int type) {
        super(type);
    }

    @Override
    protected FeatureListViewHolder<Sponsor, SponsorsFeature> createFeatureViewHolder(View v) {
        return new SponsorsListViewHolder(v);
    }

    public static class SponsorsListViewHolder extends FeatureListViewHolder<Sponsor, SponsorsFeature> {

        /**
         * A fresh adapter is created for each holder, so each card's nested list keeps its own
         * items.
         */
        SponsorsListViewHolder(View itemView) {
            super(itemView, new SponsorListAdapter());
        }
    }
}
