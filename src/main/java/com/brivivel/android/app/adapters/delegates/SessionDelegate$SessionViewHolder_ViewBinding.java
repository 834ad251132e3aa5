/*
 * Binds a session row's views onto its view holder. Five views are required and two are optional,
 * and unbind clears every reference.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SessionNowView;
import com.brivivel.android.app.widget.TracksStrokesView;

public class SessionDelegate$SessionViewHolder_ViewBinding implements Unbinder {
  private SessionDelegate.SessionViewHolder target;

  public SessionDelegate$SessionViewHolder_ViewBinding(SessionDelegate.SessionViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong type, so a layout mismatch
    // shows up when the holder is created.
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeView'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    // The description field is bound to the zone id.
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.zone, "field 'descriptionTextView'", TextView.class);
    // Optional: null when the layout has no such view, so the holder must check for null before
    // using it.
    target.tracksView = Utils.findOptionalViewAsType(source, R.id.color_paint, "field 'tracksView'", TracksStrokesView.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.check_icon, "field 'favoriteButton'", ImageView.class);
    // Optional like tracksView, so row layouts without a live marker can still use this holder.
    target.mSessionNowView = Utils.findOptionalViewAsType(source, R.id.live, "field 'mSessionNowView'", SessionNowView.class);
  }

  @Override
  public void unbind() {
    SessionDelegate.SessionViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeView = null;
    target.endTimeView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.tracksView = null;
    target.favoriteButton = null;
    target.mSessionNowView = null;
  }
}
