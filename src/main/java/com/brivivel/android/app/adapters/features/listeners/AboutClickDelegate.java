/*
 * Connects a section click action to About cards. The base class passes the action to the holder's
 * adapter on each bind, and this class only reports the view type it was constructed with.
 */
package com.brivivel.android.app.adapters.features.listeners;

import com.brivivel.android.app.adapters.features.delegates.AboutSectionsListDelegate;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.items.AboutSection;

import rx.functions.Action1;

public class AboutClickDelegate extends AbstractFeatureItemClickDelegate<AboutSectionsListDelegate.AboutSectionsViewHolder, AboutFeature, AboutSection> {

    private final int type;

    public AboutClickDelegate(int type, Action1<AboutSection> onSectionClicked) {
        super(onSectionClicked);
        this.type = type;
    }

    @Override
    public int type() {
        return type;
    }
}
