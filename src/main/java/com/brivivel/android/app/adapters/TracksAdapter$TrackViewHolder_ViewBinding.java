/*
 * Extends the shared filter holder binding with the TracksStrokesView of a
 * TracksAdapter.TrackViewHolder.
 */
package com.brivivel.android.app.adapters;

import android.view.View;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.FilterViewHolder_ViewBinding;
import com.brivivel.android.app.widget.TracksStrokesView;

public class TracksAdapter$TrackViewHolder_ViewBinding extends FilterViewHolder_ViewBinding {
  private TracksAdapter.TrackViewHolder target;

  public TracksAdapter$TrackViewHolder_ViewBinding(TracksAdapter.TrackViewHolder target,
      View source) {
    // Parent fields are bound from the same source before tracksView.
    super(target, source);

    this.target = target;

    target.tracksView = Utils.findRequiredViewAsType(source, R.id.tracks_view, "field 'tracksView'", TracksStrokesView.class);
  }

  @Override
  public void unbind() {
    TracksAdapter.TrackViewHolder target = this.target;
    // target is checked and nulled here before super.unbind runs the parent's release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tracksView = null;

    super.unbind();
  }
}
