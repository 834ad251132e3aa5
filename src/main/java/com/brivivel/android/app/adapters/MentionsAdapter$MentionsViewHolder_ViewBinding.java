/*
 * Binds the icon, name, position and company views of a mention row holder and reads the small
 * photo size into dSize. unbind later drops the view references. Missing or mistyped ids throw at
 * construction, and a second unbind throws because target is already null.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MentionsAdapter$MentionsViewHolder_ViewBinding implements Unbinder {
  private MentionsAdapter.MentionsViewHolder target;

  public MentionsAdapter$MentionsViewHolder_ViewBinding(MentionsAdapter.MentionsViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The size is read in pixels from the resources of the row's own context.
    target.dSize = res.getDimensionPixelSize(R.dimen.small_photo_size);
  }

  @Override
  public void unbind() {
    MentionsAdapter.MentionsViewHolder target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.position = null;
    target.company = null;
  }
}
