/*
 * Binds each view field of a leaderboard row holder to its child view in the row and reads the
 * large icon size into dSize. unbind then drops those view references. Each lookup uses a Butter
 * Knife helper that throws if the id is missing or the view has another type, and the field name
 * string appears in that error. unbind can run only once, because a second call finds target
 * already null and throws.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.RatingBarView;
import com.makeramen.roundedimageview.RoundedImageView;

public class LeaderboardAttendeeAdapter$AttendeeViewHolder_ViewBinding implements Unbinder {
  private LeaderboardAttendeeAdapter.AttendeeViewHolder target;

  public LeaderboardAttendeeAdapter$AttendeeViewHolder_ViewBinding(
      LeaderboardAttendeeAdapter.AttendeeViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout and match the requested class, or construction fails
    // here before any row is shown.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photo'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarksButton'", ImageView.class);
    target.placeLayout = Utils.findRequiredView(source, R.id.place_layout, "field 'placeLayout'");
    target.ratingPositionIcon = Utils.findRequiredViewAsType(source, R.id.rating_position_icon, "field 'ratingPositionIcon'", ImageView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.ratingLayout = Utils.findRequiredView(source, R.id.rating_layout, "field 'ratingLayout'");
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBarView.class);

    // dSize is read in pixels from the resources of the row's own context, so it follows that
    // context's screen density.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dSize = res.getDimensionPixelSize(R.dimen.icon_large_size);
  }

  @Override
  public void unbind() {
    LeaderboardAttendeeAdapter.AttendeeViewHolder target = this.target;
    // This guard makes a second unbind fail loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, and dSize is left as is because it is a plain int.
    target.photo = null;
    target.name = null;
    target.position = null;
    target.company = null;
    target.bookmarksButton = null;
    target.placeLayout = null;
    target.ratingPositionIcon = null;
    target.place = null;
    target.ratingLayout = null;
    target.points = null;
    target.ratingBar = null;
  }
}
