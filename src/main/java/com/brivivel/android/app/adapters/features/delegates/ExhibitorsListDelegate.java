/*
 * Shows an exhibitors feature card using the shared features-list layout and behaviour. The only
 * change is a holder that supplies an exhibitor list adapter, which decides how each exhibitor row
 * is drawn.
 */
package com.brivivel.android.app.adapters.features.delegates;

import android.view.View;

import com.brivivel.android.app.adapters.features.ExhibitorListAdapter;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;

public class ExhibitorsListDelegate extends AbstractFeaturesListDelegate<Exhibitor, ExhibitorsFeature> {

    public ExhibitorsListDelegate(int type) {
        super(type);
    }

    @Override
    protected FeatureListViewHolder<Exhibitor, ExhibitorsFeature>  createFeatureViewHolder(View v) {
        return new ExhibitorsListViewHolder(v);
    }

    public static class ExhibitorsListViewHolder extends FeatureListViewHolder<Exhibitor, ExhibitorsFeature> {

        /**
         * A fresh adapter is created for each holder, so each card's nested list keeps its own
         * items.
         */
        ExhibitorsListViewHolder(View itemView) {
            super(itemView, new ExhibitorListAdapter());
        }
    }
}
