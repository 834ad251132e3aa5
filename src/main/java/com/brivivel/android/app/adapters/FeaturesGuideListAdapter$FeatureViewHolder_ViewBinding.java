/*
 * Binds the icon and name views of a FeaturesGuideListAdapter.FeatureViewHolder and releases them
 * in unbind. The ids match those of the grid holder, so any layout used here must contain
 * icon_image_view and name_text_view.
 */
package com.brivivel.android.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FeaturesGuideListAdapter$FeatureViewHolder_ViewBinding implements Unbinder {
  private FeaturesGuideListAdapter.FeatureViewHolder target;

  public FeaturesGuideListAdapter$FeatureViewHolder_ViewBinding(FeaturesGuideListAdapter.FeatureViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if either view is absent or of another type.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturesGuideListAdapter.FeatureViewHolder target = this.target;
    // Once target is null, any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.nameTextView = null;
  }
}
