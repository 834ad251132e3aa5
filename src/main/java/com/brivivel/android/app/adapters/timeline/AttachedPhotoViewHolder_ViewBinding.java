/*
 * ButterKnife binding for AttachedPhotoViewHolder: the constructor lets the parent binding fill
 * inherited fields, then finds each required view by id and reads two dimensions as pixel sizes;
 * unbind clears this class's view references once and then defers to the parent.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

public class AttachedPhotoViewHolder_ViewBinding extends TimeLineHeaderViewHolder_ViewBinding {
  private AttachedPhotoViewHolder target;

  public AttachedPhotoViewHolder_ViewBinding(AttachedPhotoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // layout or the view has another type.
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'mMessageTextView'", TextView.class);
    target.vMessageContainer = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'vMessageContainer'", ExpandablePanel.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mImageView'", RoundedImageView.class);
    target.mRetryHolder = Utils.findRequiredView(source, R.id.retry_holder, "field 'mRetryHolder'");
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", MaterialProgressView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels, which is the unit the holder
    // passes to setTextSize.
    target.positionAndCompanyTextSize = res.getDimensionPixelSize(R.dimen.text_small);
    target.textMargin = res.getDimensionPixelSize(R.dimen.margin_small);
  }

  @Override
  public void unbind() {
    AttachedPhotoViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the two int dimensions keep their values.
    target.mMessageTextView = null;
    target.vMessageContainer = null;
    target.mImageView = null;
    target.mRetryHolder = null;
    target.mProgressWheel = null;

    super.unbind();
  }
}
