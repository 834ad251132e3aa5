/*
 * Adds PostViewHolder's three message views to the inherited content bindings and sends show-more
 * taps to onShowMoreClick; unbind clears this class's fields and listener before super.unbind
 * clears the inherited ones. A missing id or a view of the wrong type makes the lookup fail, and
 * the quoted description names the field or method in that error.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.InteractiveMessageContainer;

public class PostViewHolder_ViewBinding extends ContentViewHolder_ViewBinding {
  /**
   * Kept separately from the parent binding's target so this class can detect a repeated unbind on
   * its own.
   */
  private PostViewHolder target;

  private View expandShowMoreView;

  public PostViewHolder_ViewBinding(final PostViewHolder target, View source) {
    // The parent binds the shared content views first, so they are set before the message views.
    super(target, source);

    this.target = target;

    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_interactive_container, "field 'messageContainer'", InteractiveMessageContainer.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message'", TextView.class);
    target.expandablePanel = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandablePanel'", ExpandablePanel.class);
    View view;
    view = Utils.findRequiredView(source, R.id.expandable_layout_show_more, "method 'onShowMoreClick'");
    // Kept so unbind can remove the listener from the same view.
    expandShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageContainer = null;
    target.message = null;
    target.expandablePanel = null;

    expandShowMoreView.setOnClickListener(null);
    expandShowMoreView = null;

    // Called last, after this class's fields are cleared, so the inherited bindings are released
    // only once this class's cleanup has run.
    super.unbind();
  }
}
