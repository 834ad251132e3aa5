/*
 * Binds LoginFragment's view fields from the inflated layout using ButterKnife's internal Utils,
 * after the base binding has run. Three views get DebouncingOnClickListeners that call
 * onForgotPasswordClick, loginWithEmail and showSignupFragment. Those views are also kept in
 * fields so unbind can detach their listeners. The margin_tiny dimension is resolved to pixels.
 * unbind nulls the fields and listeners before handing off to the base class, and calling it a
 * second time throws.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.google.android.material.appbar.AppBarLayout;

public class LoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private LoginFragment target;

  private View forgotPasswordView;
  private View loginView;
  private View switchActionContainerView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    // The superclass binds the BaseLoginFragment fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string is used in that exception's message.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", FloatLabelEditText.class);
    // The view is held in a local to set both the field and the listener, and it is kept in
    // forgotPasswordView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.forgot_password_text_view, "field 'forgotPasswordTV' and method 'onForgotPasswordClick'");
    target.forgotPasswordTV = Utils.castView(view, R.id.forgot_password_text_view, "field 'forgotPasswordTV'", TextView.class);
    forgotPasswordView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginWithEmail'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", BrivivelButton.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWithEmail();
      }
    });
    target.accessCode = Utils.findRequiredViewAsType(source, R.id.access_code, "field 'accessCode'", FloatLabelEditText.class);
    // accessCodeLayout is a plain View, so no cast is needed.
    target.accessCodeLayout = Utils.findRequiredView(source, R.id.access_code_layout, "field 'accessCodeLayout'");
    view = Utils.findRequiredView(source, R.id.switch_action_container, "field 'switchActionContainer' and method 'showSignupFragment'");
    target.switchActionContainer = view;
    switchActionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSignupFragment();
      }
    });
    target.switchActionText = Utils.findRequiredViewAsType(source, R.id.switch_action_text, "field 'switchActionText'", TextView.class);
    target.switchAction = Utils.findRequiredViewAsType(source, R.id.switch_action, "field 'switchAction'", TextView.class);
    target.needHelpIV = Utils.findRequiredViewAsType(source, R.id.need_help, "field 'needHelpIV'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels.
    target.forgotPasswordMargin = res.getDimensionPixelSize(R.dimen.margin_tiny);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A null target means unbind already ran. The target is cleared before any other work, so a
    // second call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // emailEditText is not bound here and so is not cleared; the fragment assigns it itself.
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.mProgressLayout = null;
    target.passwordEditText = null;
    target.forgotPasswordTV = null;
    target.loginButton = null;
    target.accessCode = null;
    target.accessCodeLayout = null;
    target.switchActionContainer = null;
    target.switchActionText = null;
    target.switchAction = null;
    target.needHelpIV = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the fragment reachable.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    switchActionContainerView.setOnClickListener(null);
    switchActionContainerView = null;

    // The base class unbinds its own fields last, mirroring the order used in the constructor.
    super.unbind();
  }
}
