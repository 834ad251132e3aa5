/*
 * Binds GuideDashboardGridFragment's mGridView to the grid view in the given root; unbind clears
 * it and throws if called a second time.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.GridView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;

public class GuideDashboardGridFragment_ViewBinding implements Unbinder {
  private GuideDashboardGridFragment target;

  public GuideDashboardGridFragment_ViewBinding(final GuideDashboardGridFragment target, View source) {
    this.target = target;

    // Throws an error naming the field when the grid ID is missing or the view is not a GridView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    GuideDashboardGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
