/*
 * Installs one see-all click handler on features-list holders and reports the view type it was
 * built with. bind only stores the handler on the holder. The holder attaches it to the label
 * during its own data bind, so the handler affects the card only from that data bind onward.
 */
package com.brivivel.android.app.adapters.features.listeners;

import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.adapters.features.delegates.AbstractFeaturesListDelegate;
import com.brivivel.android.app.model.features.base.Feature;

import rx.functions.Action1;

public class SeeAllFeatureClickDelegate
        implements AbstractCardDelegate.ClickDelegate<AbstractFeaturesListDelegate.FeatureListViewHolder, Feature> {

    private final int type;
    private final Action1<Feature> seeAllClickHandler;

    public SeeAllFeatureClickDelegate(int type, Action1<Feature> onSeeAllClicked) {
        this.type = type;
        this.seeAllClickHandler = onSeeAllClicked;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public void bind(AbstractFeaturesListDelegate.FeatureListViewHolder vh, Feature item) {
        vh.setSeeAllAction(seeAllClickHandler);
    }

    @Override
    public void unbind() {
        // no op
    }
}
