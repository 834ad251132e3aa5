/*
 * Connects RequestDemoFragment's fields to the views of its inflated layout and sends clicks on
 * the request button to onRequestADemoClick. The constructor finds each view by id and fails if
 * one is missing or of the wrong type, so the layout must contain all ten ids. unbind nulls every
 * bound field and removes the click listener, and it can run only once per binding.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.google.android.material.appbar.AppBarLayout;

public class RequestDemoFragment_ViewBinding implements Unbinder {
  private RequestDemoFragment target;

  private View viewRequestDemoButton;

  public RequestDemoFragment_ViewBinding(final RequestDemoFragment target, View source) {
    this.target = target;

    View view;
    target.mAppIDView = Utils.findRequiredViewAsType(source, R.id.app_id, "field 'mAppIDView'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    // formLayout is declared as a plain View, so it is looked up without a type check.
    target.formLayout = Utils.findRequiredView(source, R.id.request_a_demo_form, "field 'formLayout'");
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", FloatLabelEditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", FloatLabelEditText.class);
    target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.company_edit_text, "field 'mCompanyEditText'", FloatLabelEditText.class);
    // The button is found once and then cast, since it serves both as a field and as the click
    // source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.request_a_demo_button, "field 'requestDemoButton' and method 'onRequestADemoClick'");
    target.requestDemoButton = Utils.castView(view, R.id.request_a_demo_button, "field 'requestDemoButton'", BrivivelButton.class);
    viewRequestDemoButton = view;
    // Debounced so a second tap before the main thread's next pass does not send a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestADemoClick();
      }
    });
  }

  @Override
  public void unbind() {
    RequestDemoFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppIDView = null;
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.progressView = null;
    target.formLayout = null;
    target.mNameEditText = null;
    target.mEmailEditText = null;
    target.mCompanyEditText = null;
    target.requestDemoButton = null;

    // The anonymous listener captures the fragment, so it is removed to drop that reference.
    viewRequestDemoButton.setOnClickListener(null);
    viewRequestDemoButton = null;
  }
}
