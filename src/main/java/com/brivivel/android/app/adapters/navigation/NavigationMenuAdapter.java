/*
 * Navigation adapter that adds feature and event rows to the base header and section rows. It
 * hides the first section row unless that row is the happening-now section.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.navigation.NavigationItem.Type;

public class NavigationMenuAdapter extends AbstractNavigationAdapter {

    private final int firstNonHeaderPosition;

    public NavigationMenuAdapter(View headerView) {
        super(headerView);
        // With a header view, the header takes position 0, so the first section sits at 1.
        firstNonHeaderPosition = headerView == null ? 0 : 1;
    }

    @Override
    public AbstractNavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (Type.values()[viewType]) {
            case FEATURE:
                return new FeatureViewHolder(inflater.inflate(R.layout.adapter_item_navigatioin_feature, parent, false));
            case EVENT:
                return new EventViewHolder(inflater.inflate(R.layout.adapter_item_navigation_event, parent, false));
            default: return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(AbstractNavigationViewHolder holder, int position) {
        NavigationItem item = getNavigationList().get(position);

        // Header rows match no case and are not bound here.
        switch (item.getType()) {
            case SECTION:
                NavigationSection section = (NavigationSection) item.get();
                holder.onBindData(section);
                // the first section is only shown when it is "happening now"
                holder.itemView.setVisibility(position != firstNonHeaderPosition || section == NavigationSection.HAPPENING_NOW?
                        View.VISIBLE : View.GONE);
                break;
            case FEATURE:
            case EVENT:
                holder.onBindData(item.get());
                break;
        }
    }
}
