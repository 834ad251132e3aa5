/*
 * Binds OrganizationCardFragment's recyclerView to the recycler_view view in the given root, and
 * clears it again in unbind.
 */
package com.brivivel.android.app.fragments.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class OrganizationCardFragment_ViewBinding implements Unbinder {
  private OrganizationCardFragment target;

  public OrganizationCardFragment_ViewBinding(OrganizationCardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrganizationCardFragment target = this.target;
    // target is set to null by the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
