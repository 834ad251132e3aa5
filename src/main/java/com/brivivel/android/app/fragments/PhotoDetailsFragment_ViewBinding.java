/*
 * Binds a PhotoDetailsFragment's social actions view and toolbar title from its root view after
 * the base pager bindings are made, and clears them again on unbind.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;

public class PhotoDetailsFragment_ViewBinding extends BaseFullscreenPagerFragment_ViewBinding {
  private PhotoDetailsFragment target;

  public PhotoDetailsFragment_ViewBinding(final PhotoDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws, naming the quoted field, if the id is absent. The title view is
    // also cast to CustomToolbarTitle.
    target.socialActionsView = Utils.findRequiredView(source, R.id.social_actions, "field 'socialActionsView'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", CustomToolbarTitle.class);
  }

  @Override
  public void unbind() {
    PhotoDetailsFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialActionsView = null;
    target.toolbarTitle = null;

    super.unbind();
  }
}
