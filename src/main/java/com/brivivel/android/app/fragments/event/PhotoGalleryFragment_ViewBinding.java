/*
 * Binds the grid view and the spacing dimension onto a PhotoGalleryFragment after the base binding
 * has bound its own fields, and clears the grid reference on unbind.
 */
package com.brivivel.android.app.fragments.event;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_ViewBinding;

public class PhotoGalleryFragment_ViewBinding extends AbstractFeatureFragment_ViewBinding {
  private PhotoGalleryFragment target;

  public PhotoGalleryFragment_ViewBinding(PhotoGalleryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the source view has no view with id recycler_view or if that view is not a
    // RecyclerView; the quoted field name appears in that error.
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'photoGrid'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Reads the dimension as a whole pixel size. This int field is left unchanged by unbind.
    target.cellMargin = res.getDimensionPixelSize(R.dimen.photo_grid_between_cell_space);
  }

  @Override
  public void unbind() {
    PhotoGalleryFragment target = this.target;
    // A second unbind throws. The target reference is cleared before the base class unbinds its
    // own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoGrid = null;

    super.unbind();
  }
}
