/*
 * Finds the fragment's views in the inflated layout, assigns them to its bound fields, and wires
 * the new-conversation button to createConversation. unbind reverses this by clearing every field
 * and removing the button's click listener. It works only once, and a second call throws.
 */
package com.brivivel.android.app.fragments.chat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  /**
   * Keeps its own reference to the button so unbind can still detach the listener after the
   * fragment's field has been nulled.
   */
  private View view7f0901f8;

  public ConversationsFragment_ViewBinding(final ConversationsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.new_conversation_button, "field 'newConversation' and method 'createConversation'");
    target.newConversation = view;
    view7f0901f8 = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps starts a single
    // new-conversation request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createConversation();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.empty_text, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ConversationsFragment target = this.target;
    // Clearing target first is what makes a repeated unbind fail instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.newConversation = null;
    target.emptyView = null;

    // Removing the listener drops the button's reference back to this binding and the fragment.
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
  }
}
