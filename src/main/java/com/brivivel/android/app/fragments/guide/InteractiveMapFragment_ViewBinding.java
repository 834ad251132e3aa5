/*
 * Connects seven views of the interactive map screen to fields on the fragment: the map, a
 * sliding-up panel, a sliding booth card with a booth number, a booth name and a list, and a
 * progress layout. unbind nulls every one of them. Every lookup is required, so a layout that
 * lacks any of these ids, or holds a view of another type, makes construction throw before the
 * later fields are set. Unbinding twice throws because the first call clears the stored target.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.InteractiveMapView;
import com.brivivel.android.app.widget.ProgressLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class InteractiveMapFragment_ViewBinding implements Unbinder {
  private InteractiveMapFragment target;

  public InteractiveMapFragment_ViewBinding(final InteractiveMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", InteractiveMapView.class);
    target.mSlidingUpLayout = Utils.findRequiredViewAsType(source, R.id.sliding_up_layout, "field 'mSlidingUpLayout'", SlidingUpPanelLayout.class);
    // The cast is checked against ListView.class, so the booth content container must be a
    // ListView, not just any view group.
    target.mBoothContentContainer = Utils.findRequiredViewAsType(source, R.id.booth_content_container, "field 'mBoothContentContainer'", ListView.class);
    target.mBoothNumber = Utils.findRequiredViewAsType(source, R.id.booth_number, "field 'mBoothNumber'", TextView.class);
    target.mBoothName = Utils.findRequiredViewAsType(source, R.id.booth_name, "field 'mBoothName'", TextView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressLayout'", ProgressLayout.class);
    // This view is typed only as ViewGroup, so any container class in the layout satisfies the
    // lookup.
    target.mSlidingCard = Utils.findRequiredViewAsType(source, R.id.sliding_card, "field 'mSlidingCard'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    InteractiveMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mSlidingUpLayout = null;
    target.mBoothContentContainer = null;
    target.mBoothNumber = null;
    target.mBoothName = null;
    target.mProgressLayout = null;
    target.mSlidingCard = null;
  }
}
