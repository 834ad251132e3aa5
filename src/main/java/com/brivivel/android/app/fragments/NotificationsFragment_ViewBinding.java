/*
 * Binds NotificationsFragment's view fields to views in the inflated layout and reads its
 * dimension field, then clears the view references on unbind. The constructor requires every id to
 * exist under source with the expected type, and unbind may run only once per binding.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_text, "field 'emptyView'");
    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to whole pixels, so refreshViewOffset is an int
    // pixel count.
    target.refreshViewOffset = context.getResources().getDimensionPixelSize(R.dimen.margin_extra_large);
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; refreshViewOffset is a primitive and keeps its value.
    target.toolbar = null;
    target.stickyHeaderLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}
