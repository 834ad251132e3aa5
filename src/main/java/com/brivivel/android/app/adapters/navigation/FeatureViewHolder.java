/*
 * Renders one feature row in the navigation list. Binding sets its icon and name, and setSelected
 * switches the text and icon between normal and selected colours.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.FeaturesUtils;
import com.brivivel.android.app.utils.Utils;

public class FeatureViewHolder extends AbstractNavigationViewHolder<Feature> {

    @BindView(R.id.icon_image_view) ImageView iconImageView;
    @BindView(R.id.name_text_view) TextView nameTextView;

    /**
     * Butter Knife resolves these colours from resources. Text and icon each have their own normal
     * colour but share ocean_blue when selected.
     */
    @BindColor(R.color.darth_vader) int textColorNormal;
    @BindColor(R.color.steel) int imageColorNormal;
    @BindColor(R.color.ocean_blue) int colorSelected;

    public FeatureViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Feature feature) {
        iconImageView.setImageResource(FeaturesUtils.getIconResource(itemView.getContext(), feature));
        nameTextView.setText(feature.name());
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first, so the row's selected flag is set before the colours follow it.
        super.setSelected(selected);
        nameTextView.setTextColor(selected ? colorSelected : textColorNormal);
        Utils.setImageViewOverrideColor(iconImageView, selected ? colorSelected : imageColorNormal);
    }
}
