/*
 * Wires a ProfileVerificationFragment to its inflated view. After the base binding handles
 * inherited views, it looks up the progress layout and message text, and attaches debouncing click
 * listeners on the open-email and continue buttons that call the fragment's handlers. unbind
 * reverses all of this and may run only once.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.ProgressLayout;

public class ProfileVerificationFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private ProfileVerificationFragment target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View view7f090215;

  private View view7f0900d3;

  public ProfileVerificationFragment_ViewBinding(final ProfileVerificationFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, so the layout must
    // contain both views.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_email_action, "method 'onOpenEmailClick'");
    view7f090215 = view;
    // Debouncing ignores rapid repeated taps, so one tap yields one onOpenEmailClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_action, "method 'onContinueClick'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileVerificationFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.messageTV = null;

    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;

    // The base binding is released after this subclass's own fields and listeners.
    super.unbind();
  }
}
