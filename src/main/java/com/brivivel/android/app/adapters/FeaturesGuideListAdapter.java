/*
 * Shows features as a guide list through a base adapter that is given the guide list item layout
 * and the FeatureViewHolder class. Each row shows the feature's icon, resolved by FeaturesUtils
 * and tinted with the rhino color, and the feature's name.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.FeaturesUtils;
import com.brivivel.android.app.utils.Utils;

public class FeaturesGuideListAdapter extends ImmutableListCustomViewAdapter<Feature, FeaturesGuideListAdapter.FeatureViewHolder>{
    public FeaturesGuideListAdapter(Context context) {
        super(context, R.layout.adapter_item_feature_guide_list, FeatureViewHolder.class);
    }

    @Override
    protected void bindView(FeatureViewHolder holder, Feature item, int position, View convertView, ViewGroup parent) {
        // The override color and icon are set on every bind, so a holder that showed another
        // feature before gets the same look.
        Utils.setImageViewOverrideColor(holder.iconImageView, getContext().getResources().getColor(R.color.rhino));
        holder.iconImageView.setImageResource(FeaturesUtils.getIconResource(getContext(), item));
        holder.nameTextView.setText(item.name());
    }

    /**
     * Plain holder whose two fields are matched by the ids in their BindView annotations, so the
     * guide list item layout must contain both ids.
     */
    public static class FeatureViewHolder {
        @BindView(R.id.icon_image_view)
        ImageView iconImageView;

        @BindView(R.id.name_text_view)
        TextView nameTextView;
    }
}
