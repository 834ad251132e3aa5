/*
 * Binds the header view and list view of a GuideDashboardListFragment from a root view, and clears
 * both fields again in unbind; the constructor does the binding, and unbind may run only once per
 * binding.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.header.HeaderView;

public class GuideDashboardListFragment_ViewBinding implements Unbinder {
  private GuideDashboardListFragment target;

  public GuideDashboardListFragment_ViewBinding(final GuideDashboardListFragment target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    GuideDashboardListFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mListView = null;
  }
}
