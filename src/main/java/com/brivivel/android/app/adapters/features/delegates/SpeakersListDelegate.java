/*
 * Shows a speakers feature card using the shared features-list layout and behaviour. The only
 * change is a holder that supplies a speaker list adapter, which decides how each speaker row is
 * drawn.
 */
package com.brivivel.android.app.adapters.features.delegates;

import android.view.View;

import com.brivivel.android.app.adapters.features.SpeakerListAdapter;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Speaker;

public class SpeakersListDelegate extends AbstractFeaturesListDelegate<Speaker, SpeakersFeature> {

    public SpeakersListDelegate(int type) {
        super(type);
    }

    @Override
    protected FeatureListViewHolder<Speaker, SpeakersFeature> createFeatureViewHolder(View v) {
        return new SpeakersListViewHolder(v);
    }

    public static class SpeakersListViewHolder extends FeatureListViewHolder<Speaker, SpeakersFeature> {

        /**
         * A fresh adapter is created for each holder, so each card's nested list keeps its own
         * items.
         */
        SpeakersListViewHolder(View itemView) {
            super(itemView, new SpeakerListAdapter());
        }
    }
}
