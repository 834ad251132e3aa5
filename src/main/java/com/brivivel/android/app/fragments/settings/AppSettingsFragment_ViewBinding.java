/*
 * Binds AppSettingsFragment's view fields, colour and click handlers to the views of an inflated
 * layout. The constructor finds each required view, casts it, stores the click-bound views and
 * installs a listener that calls the matching fragment method. unbind may run once: it nulls the
 * fragment's view fields and removes every listener set here.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class AppSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that null marks the bindings
   * as cleared.
   */
  private AppSettingsFragment target;

  private View logoutClickTarget;

  private View changePasswordClickTarget;

  private View changeEmailClickTarget;

  private View privacyPolicyClickTarget;

  private View termsClickTarget;

  private View editProfileClickTarget;

  private View manageDevicesClickTarget;

  private View notificationsClickTarget;

  @UiThread
  public AppSettingsFragment_ViewBinding(final AppSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description is
    // used in that error's message.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onLogoutClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutClickTarget = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier
    // debounced click has been released, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    // The switch is bound as a field only; its change listener is set by the fragment, so unbind
    // does not remove it.
    target.privateMessagesSwitch = Utils.findRequiredViewAsType(source, R.id.private_messages_switch, "field 'privateMessagesSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.profile_password_edit_settings, "field 'changePassword' and method 'changePassword'");
    target.changePassword = Utils.castView(view, R.id.profile_password_edit_settings, "field 'changePassword'", TextView.class);
    changePasswordClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_email_edit_settings, "field 'changeEmail' and method 'changeEmail'");
    target.changeEmail = Utils.castView(view, R.id.profile_email_edit_settings, "field 'changeEmail'", TextView.class);
    changeEmailClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView so that changeEmail can read the text
        // currently shown.
        target.changeEmail(Utils.castParam(p0, "doClick", 0, "changeEmail", 0, TextView.class));
      }
    });
    // Views bound only for clicks get no fragment field; they are kept here so that unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'openPrivacyPolicy'");
    privacyPolicyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_services, "method 'openTermsOfServices'");
    termsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTermsOfServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit_settings, "method 'onEditProfile'");
    editProfileClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage, "method 'manageDevices'");
    manageDevicesClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifications_settings, "method 'onEditNotifications'");
    notificationsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNotifications();
      }
    });
    Context context = source.getContext();
    // The colour is resolved once from the layout's context at bind time.
    target.logoutColor = ContextCompat.getColor(context, R.color.salmon);
  }

  @Override
  public void unbind() {
    AppSettingsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, fragment code that touches these fields gets a NullPointerException.
    target.logout = null;
    target.privateMessagesSwitch = null;
    target.changePassword = null;
    target.changeEmail = null;

    // Each anonymous listener holds the fragment through the captured target, so removing the
    // listeners stops the views from keeping the fragment reachable.
    logoutClickTarget.setOnClickListener(null);
    logoutClickTarget = null;
    changePasswordClickTarget.setOnClickListener(null);
    changePasswordClickTarget = null;
    changeEmailClickTarget.setOnClickListener(null);
    changeEmailClickTarget = null;
    privacyPolicyClickTarget.setOnClickListener(null);
    privacyPolicyClickTarget = null;
    termsClickTarget.setOnClickListener(null);
    termsClickTarget = null;
    editProfileClickTarget.setOnClickListener(null);
    editProfileClickTarget = null;
    manageDevicesClickTarget.setOnClickListener(null);
    manageDevicesClickTarget = null;
    notificationsClickTarget.setOnClickListener(null);
    notificationsClickTarget = null;
  }
}
