/*
 * Binds the fragment's list and pull-to-refresh layout from its root view into its fields, and
 * nulls them on unbind.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class DevicesManageFragment_ViewBinding implements Unbinder {
  private DevicesManageFragment target;

  @UiThread
  public DevicesManageFragment_ViewBinding(DevicesManageFragment target, View source) {
    this.target = target;

    // This lookup fails if the id is absent or the view has another type, and the quoted field
    // name appears in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DevicesManageFragment target = this.target;
    // The target is cleared on the first call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
