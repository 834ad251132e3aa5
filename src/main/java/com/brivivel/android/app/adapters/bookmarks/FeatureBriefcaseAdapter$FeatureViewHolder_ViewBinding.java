/*
 * Binds the name text, briefcase count and icon views of a
 * FeatureBriefcaseAdapter.FeatureViewHolder and nulls them in unbind.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FeatureBriefcaseAdapter$FeatureViewHolder_ViewBinding implements Unbinder {
  private FeatureBriefcaseAdapter.FeatureViewHolder target;

  public FeatureBriefcaseAdapter$FeatureViewHolder_ViewBinding(FeatureBriefcaseAdapter.FeatureViewHolder target,
      View source) {
    this.target = target;

    target.featureName = Utils.findRequiredViewAsType(source, R.id.feature_name, "field 'featureName'", TextView.class);
    // The count is looked up by the id count and must be a CheckedTextView, so the holder can use
    // its checked state as well as its text.
    target.briefcasesCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'briefcasesCount'", CheckedTextView.class);
    // Like the other two lookups, this throws if the view is missing or of another type.
    target.featureIcon = Utils.findRequiredViewAsType(source, R.id.feature_selector_icon, "field 'featureIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeatureBriefcaseAdapter.FeatureViewHolder target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureName = null;
    target.briefcasesCount = null;
    target.featureIcon = null;
  }
}
