/*
 * Binds a rating row's two text views onto its view holder and clears them again on unbind.
 */
package com.brivivel.android.app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RatingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RatingListAdapter.ViewHolder target;

  @UiThread
  public RatingListAdapter$ViewHolder_ViewBinding(RatingListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or the view is not a TextView, so a wrong layout fails
    // when the holder is created.
    target.pointsTV = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTV'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingListAdapter.ViewHolder target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsTV = null;
    target.descriptionTV = null;
  }
}
