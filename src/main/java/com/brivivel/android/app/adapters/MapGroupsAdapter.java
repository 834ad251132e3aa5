/*
 * Shows map groups as checkable filter rows on top of CheckableFilterAdapter. A group whose id is
 * "id_all" counts as the header item, and every group's id serves as its filter key. View type 1
 * uses the plain filter layout with padding from dimension resources. Any other type uses the
 * group layout, which also shows the group's pin icon.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.CheckableFilterAdapter;
import com.brivivel.android.app.adapters.base.FilterViewHolder;
import com.brivivel.android.app.model.features.items.Group;

import java.util.Set;

public class MapGroupsAdapter extends CheckableFilterAdapter {

    public MapGroupsAdapter(Context context, Set<String> selectedFilters) {
        super(context, selectedFilters);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Type 1 rows reuse the generic filter layout and get normal horizontal and small vertical
        // padding in pixels.
        if (viewType == 1) {
            int hPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
            int vPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_item_filter, viewGroup, false);
            view.setPadding(hPadding, vPadding, hPadding, vPadding);
            return new FilterViewHolder(view);
        } else {
            return new GroupPinViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.adapter_item_group, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // The base class binds first, and then this method sets the group name and, for pin rows
        // only, the icon.
        super.onBindViewHolder(holder, position);

        // Every item must be a Group, or this cast throws ClassCastException.
        Group item = (Group) getItem(position);
        holder.setText(item.name());
        if (holder instanceof GroupPinViewHolder) {
            ((GroupPinViewHolder) holder).groupPin
                    .setImageDrawable(context.getResources().getDrawable(item.iconId()));
        }
    }

    @Override
    protected boolean isHeaderItem(Object item) {
        // Only the literal id "id_all" marks the header; a null id is not a header.
        return "id_all".equals(((Group) item).id());
    }

    @Override
    protected String getFilterKey(Object item) {
        // The group id is the key compared against the selected filter set passed to the
        // constructor.
        return ((Group) item).id();
    }

    /**
     * Adds the group pin image view to a filter row.
     */
    static class GroupPinViewHolder extends FilterViewHolder {
        @BindView(R.id.group_pin)           ImageView groupPin;

        GroupPinViewHolder(View itemView) {
            super(itemView);
        }
    }
}
