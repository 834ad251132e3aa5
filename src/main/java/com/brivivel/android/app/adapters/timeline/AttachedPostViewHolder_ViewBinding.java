/*
 * Adds the message view and a small text size to the timeline header bindings of an
 * AttachedPostViewHolder.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class AttachedPostViewHolder_ViewBinding extends TimeLineHeaderViewHolder_ViewBinding {
  private AttachedPostViewHolder target;

  public AttachedPostViewHolder_ViewBinding(AttachedPostViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is read once at bind time, converted to whole pixels for the current display,
    // and stored as a plain int.
    target.positionAndCompanyTextSize = res.getDimensionPixelSize(R.dimen.text_small);
  }

  @Override
  public void unbind() {
    AttachedPostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // unbind clears only the message view; the int size stays set.
    target.message = null;

    super.unbind();
  }
}
