/*
 * Renders AboutSection entries of a mixed item list as rows that show only a title.
 * BaseGuideDelegate picks this delegate for AboutSection instances and calls bindItem. bindItem
 * goes through the overridable showSection hook to the holder's own showSection. The holder also
 * accepts untyped data through onBindData, which casts it to AboutSection.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.AboutSection;

public class AboutSectionDelegate extends BaseGuideDelegate<AboutSection, AboutSectionDelegate.AboutSectionViewHolder> {

    private final Context context;

    public static AboutSectionDelegate create(Context context) {
        return new AboutSectionDelegate(context);
    }

    public AboutSectionDelegate(Context context) {
        super(AboutSection.class);
        this.context = context;
    }

    @Override
    protected void bindItem(AboutSectionViewHolder holder, AboutSection item, int position) {
        showSection(holder, item, position);
    }

    protected void showSection(AboutSectionViewHolder holder, AboutSection section, int position) {
        holder.showSection(section);
    }

    @Override
    protected AboutSectionViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself. The inflater
        // comes from the stored context, not from the parent's.
        return new AboutSectionViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_about, parent, false));
    }

    static class AboutSectionViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.text) TextView sectionTitle;

        AboutSectionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(Object data) {
            // Casting throws ClassCastException for any data that is not an AboutSection.
            showSection((AboutSection) data);
        }

        public void showSection(AboutSection section) {
            sectionTitle.setText(section.title());
        }
    }
}
