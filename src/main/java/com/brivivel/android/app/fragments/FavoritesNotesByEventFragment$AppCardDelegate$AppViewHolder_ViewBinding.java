/*
 * Finds an event card row's name label, date label and icon in the row's view and stores them on
 * the view holder, then nulls all three in unbind. The constructor needs all three ids present in
 * source with matching view types.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FavoritesNotesByEventFragment$AppCardDelegate$AppViewHolder_ViewBinding implements Unbinder {
  private FavoritesNotesByEventFragment.AppCardDelegate.AppViewHolder target;

  @UiThread
  public FavoritesNotesByEventFragment$AppCardDelegate$AppViewHolder_ViewBinding(FavoritesNotesByEventFragment.AppCardDelegate.AppViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted string names the field in that error.
    target.eventCardName = Utils.findRequiredViewAsType(source, R.id.event_card_name, "field 'eventCardName'", TextView.class);
    target.eventCardDate = Utils.findRequiredViewAsType(source, R.id.event_card_date, "field 'eventCardDate'", TextView.class);
    target.eventCardIcon = Utils.findRequiredViewAsType(source, R.id.event_card_icon, "field 'eventCardIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoritesNotesByEventFragment.AppCardDelegate.AppViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardName = null;
    target.eventCardDate = null;
    target.eventCardIcon = null;
  }
}
