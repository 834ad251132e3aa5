/*
 * Shows about sections as a list of text rows. Each row is inflated from the about-section layout
 * and shows the section's title. Item storage, row taps and collapsing come from the shared
 * features adapter.
 */
package com.brivivel.android.app.adapters.features;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.AboutSection;

public class AboutSectionsAdapter extends AbstractFeaturesAdapter<AboutSection, AboutSectionsAdapter.AboutViewHolder> {

    @Override
    public AboutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching the row to the RecyclerView, which adds it itself; the
        // parent is still used here to build the row's layout parameters.
        final View itemView = inflater.inflate(R.layout.adapter_item_about_feature_section, parent, false);
        return new AboutViewHolder(itemView);
    }

    static class AboutViewHolder extends AbstractItemViewHolder<AboutSection> {

        @BindView(R.id.text)
        TextView vText;

        @Override
        public void onBindData(AboutSection data) {
            bindSection(data);
        }

        AboutViewHolder(View itemView) {
            super(itemView);
        }

        public void bindSection(AboutSection aboutSection) {
            vText.setText(aboutSection.title());
        }
    }
}
