/*
 * Binds the message container, message text, expandable panel, photo, retry view and progress
 * wheel of a PhotoViewHolder after the parent binding has bound the shared content views, and
 * wires the show-more view to onShowMoreClick. unbind nulls every field it set, detaches the click
 * listener and then hands over to the parent; calling it after the bindings are cleared throws.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.InteractiveMessageContainer;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class PhotoViewHolder_ViewBinding extends ContentViewHolder_ViewBinding {
  private PhotoViewHolder target;

  /**
   * Kept so unbind can remove the listener installed on it.
   */
  private View showMoreView;

  public PhotoViewHolder_ViewBinding(final PhotoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.messageContainer =
        Utils.findRequiredViewAsType(source, R.id.message_interactive_container, "field 'messageContainer'", InteractiveMessageContainer.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message'", TextView.class);
    target.expandablePanel =
        Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandablePanel'", ExpandablePanel.class);

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mImageView'", ImageView.class);
    target.mRetryHolder = Utils.findRequiredView(source, R.id.retry_holder, "field 'mRetryHolder'");
    target.mProgressWheel =
        Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", MaterialProgressView.class);

    showMoreView = Utils.findRequiredView(source, R.id.expandable_layout_show_more, "method 'onShowMoreClick'");
    // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so a fast
    // double tap calls onShowMoreClick once.
    showMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowMoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageContainer = null;
    target.message = null;
    target.expandablePanel = null;

    target.mImageView = null;
    target.mRetryHolder = null;
    target.mProgressWheel = null;

    // The listener holds the target, so it is detached before the view reference is dropped.
    showMoreView.setOnClickListener(null);
    showMoreView = null;

    super.unbind();
  }
}
