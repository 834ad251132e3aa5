/*
 * Links a NotificationSettingsFragment's two switch fields to views inside a given root view and
 * later clears them. The constructor looks up each view by id and type and fails if either is
 * absent. unbind nulls both fields so the fragment no longer holds the views.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  private NotificationSettingsFragment target;

  public NotificationSettingsFragment_ViewBinding(final NotificationSettingsFragment target, View source) {
    this.target = target;

    target.notificationsSwitch = Utils.findRequiredViewAsType(source, R.id.notifications_switch, "field 'notificationsSwitch'", SwitchCompat.class);
    target.soundSwitch = Utils.findRequiredViewAsType(source, R.id.sound_switch, "field 'soundSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsSwitch = null;
    target.soundSwitch = null;
  }
}
