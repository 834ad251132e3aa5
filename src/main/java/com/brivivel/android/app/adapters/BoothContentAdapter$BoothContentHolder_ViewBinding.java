/*
 * Fills a BoothContentHolder from a booth row: five views are looked up by id and type-checked,
 * failing if any is absent, and three pixel sizes and four label strings are read from the row's
 * resources. Unbinding clears only the view references.
 */
package com.brivivel.android.app.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.TracksCirclesView;
import com.brivivel.android.app.widget.image.RoundedForegroundImageView;

public class BoothContentAdapter$BoothContentHolder_ViewBinding implements Unbinder {
  private BoothContentAdapter.BoothContentHolder target;

  public BoothContentAdapter$BoothContentHolder_ViewBinding(BoothContentAdapter.BoothContentHolder target, View source) {
    this.target = target;

    target.mBoothHeader = Utils.findRequiredView(source, R.id.booth_item_header, "field 'mBoothHeader'");
    target.mBoothType = Utils.findRequiredViewAsType(source, R.id.booth_item_type, "field 'mBoothType'", TextView.class);
    target.mBoothName = Utils.findRequiredViewAsType(source, R.id.booth_item_name, "field 'mBoothName'", TextView.class);
    target.mTracks = Utils.findRequiredViewAsType(source, R.id.booth_session_tracks, "field 'mTracks'", TracksCirclesView.class);
    target.mBoothIcon = Utils.findRequiredViewAsType(source, R.id.booth_item_icon, "field 'mBoothIcon'", RoundedForegroundImageView.class);
    // Sizes and labels are read once here, from the resources of the row's context, and are not
    // refreshed afterwards.
    Resources res = source.getContext().getResources();
    target.mIconSize = res.getDimensionPixelSize(R.dimen.booth_icon_size);
    target.mLargeIconSize = res.getDimensionPixelSize(R.dimen.booth_icon_size2);
    target.mPadding = res.getDimensionPixelSize(R.dimen.extra_extra_small_margin);
    target.speaker = res.getString(R.string.speaker);
    target.exhibitor = res.getString(R.string.exhibitor);
    target.sponsor = res.getString(R.string.sponsor);
    target.session = res.getString(R.string.session);
  }

  @Override
  public void unbind() {
    BoothContentAdapter.BoothContentHolder target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sizes and strings stay set; they are plain values that reference no view.
    target.mBoothHeader = null;
    target.mBoothType = null;
    target.mBoothName = null;
    target.mTracks = null;
    target.mBoothIcon = null;
  }
}
