/*
 * Connects MapFeatureFragment to its inflated views: the constructor looks up each view by id,
 * assigns it to the fragment's fields, and hooks the map and list buttons to onMapClick and
 * onListClick. unbind reverses this by clearing the fields and the click listeners, and it may run
 * only once.
 */
package com.brivivel.android.app.fragments.maps;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.NonSwipeableViewPager;
import com.brivivel.android.app.widget.ProgressLayout;

public class MapFeatureFragment_ViewBinding implements Unbinder {
  private MapFeatureFragment target;

  private View mapButtonView;

  private View listButtonView;

  public MapFeatureFragment_ViewBinding(MapFeatureFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found in source, and its message uses the quoted
    // description to name the field the view was meant for.
    target.bottomNavigationContainer = Utils.findRequiredView(source, R.id.bottom_navigation_container, "field 'bottomNavigationContainer'");
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", NonSwipeableViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.map_button, "field 'mMapButton' and method 'onMapClick'");
    target.mMapButton = Utils.castView(view, R.id.map_button, "field 'mMapButton'", TextView.class);
    mapButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next frame, so a
    // rapid double tap calls onMapClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.list_button, "field 'mListButton' and method 'onListClick'");
    target.mListButton = Utils.castView(view, R.id.list_button, "field 'mListButton'", TextView.class);
    listButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListClick();
      }
    });
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    MapFeatureFragment target = this.target;
    // Clearing target first makes a second unbind fail here rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationContainer = null;
    target.mPager = null;
    target.mMapButton = null;
    target.mListButton = null;
    target.mProgressLayout = null;

    // The kept button references let the listeners be removed, so the views no longer point back
    // at the fragment.
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;
    listButtonView.setOnClickListener(null);
    listButtonView = null;
  }
}
