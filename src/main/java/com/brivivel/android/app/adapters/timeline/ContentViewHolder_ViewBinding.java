/*
 * Extends the header binding with the social actions view. The view is bound after the superclass
 * fields and cleared before unbind is passed on to the superclass.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ContentViewHolder_ViewBinding extends TimeLineHeaderViewHolder_ViewBinding {
  private ContentViewHolder target;

  public ContentViewHolder_ViewBinding(ContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.socialActionsView = Utils.findRequiredView(source, R.id.social_actions, "field 'socialActionsView'");
  }

  @Override
  public void unbind() {
    ContentViewHolder target = this.target;
    // A repeated unbind throws here, before it reaches the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialActionsView = null;

    super.unbind();
  }
}
