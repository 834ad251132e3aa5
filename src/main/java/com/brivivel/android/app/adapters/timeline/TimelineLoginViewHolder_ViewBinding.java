/*
 * Wires the create-profile button to TimelineLoginViewHolder.onClick and removes that wiring on
 * unbind.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivel.android.app.R;

public class TimelineLoginViewHolder_ViewBinding implements Unbinder {
  private TimelineLoginViewHolder target;

  private View createProfileButton;

  public TimelineLoginViewHolder_ViewBinding(final TimelineLoginViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.create_profile_button, "method 'onClick'");
    createProfileButton = view;
    // The debouncing listener ignores a click that arrives too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the button's link to the holder; a second unbind throws at the
    // check above.
    createProfileButton.setOnClickListener(null);
    createProfileButton = null;
  }
}
