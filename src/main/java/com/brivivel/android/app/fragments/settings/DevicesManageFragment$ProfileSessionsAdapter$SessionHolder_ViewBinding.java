/*
 * Finds the session row's device name, last-active text and logout view in the row's root view and
 * stores them in the holder's fields. unbind nulls those fields again.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class DevicesManageFragment$ProfileSessionsAdapter$SessionHolder_ViewBinding implements Unbinder {
  private DevicesManageFragment.ProfileSessionsAdapter.SessionHolder target;

  @UiThread
  public DevicesManageFragment$ProfileSessionsAdapter$SessionHolder_ViewBinding(DevicesManageFragment.ProfileSessionsAdapter.SessionHolder target, View source) {
    this.target = target;

    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mDeviceName'", TextView.class);
    target.mLastActive = Utils.findRequiredViewAsType(source, R.id.tv_last_active, "field 'mLastActive'", TextView.class);
    // The logout view is bound as a plain View, so its type is not checked.
    target.mLogout = Utils.findRequiredView(source, R.id.action_clear, "field 'mLogout'");
  }

  @Override
  public void unbind() {
    DevicesManageFragment.ProfileSessionsAdapter.SessionHolder target = this.target;
    // The first unbind clears target, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceName = null;
    target.mLastActive = null;
    target.mLogout = null;
  }
}
