package com.brivivel.android.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.FilterViewHolder_ViewBinding;

/**
 * Extends the shared filter holder binding with the group pin image of a
 * MapGroupsAdapter.GroupPinViewHolder.
 */
public class MapGroupsAdapter$GroupPinViewHolder_ViewBinding extends FilterViewHolder_ViewBinding {
  private MapGroupsAdapter.GroupPinViewHolder target;

  public MapGroupsAdapter$GroupPinViewHolder_ViewBinding(MapGroupsAdapter.GroupPinViewHolder target,
      View source) {
    // The parent binds its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    target.groupPin = Utils.findRequiredViewAsType(source, R.id.group_pin, "field 'groupPin'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapGroupsAdapter.GroupPinViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupPin = null;

    // This class clears its own field first; the parent then releases the fields it bound.
    super.unbind();
  }
}
