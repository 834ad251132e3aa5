/*
 * Shows an About feature as a card with a titled list of its sections. It reuses the shared
 * features-list layout and binding from the base delegate. Only the view holder differs: it gets
 * an About sections adapter and a divider drawn between rows.
 */
package com.brivivel.android.app.adapters.features.delegates;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.features.AboutSectionsAdapter;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;

public class AboutSectionsListDelegate extends AbstractFeaturesListDelegate<AboutSection, AboutFeature> {

    public AboutSectionsListDelegate(int type) {
        super(type);
    }

    @Override
    protected FeatureListViewHolder<AboutSection, AboutFeature> createFeatureViewHolder(View v) {
        return new AboutSectionsViewHolder(v);
    }

    public static class AboutSectionsViewHolder extends FeatureListViewHolder<AboutSection, AboutFeature> {

        AboutSectionsViewHolder(View itemView) {
            super(itemView, new AboutSectionsAdapter());

            // Added once, when the holder is built, so a recycled holder is never given extra
            // dividers each time it is rebound.
            recyclerView.addItemDecoration(
                    new DividerItemDecoration(ContextCompat.getDrawable(itemView.getContext(), R.drawable.default_divider), true, true));
        }
    }
}
