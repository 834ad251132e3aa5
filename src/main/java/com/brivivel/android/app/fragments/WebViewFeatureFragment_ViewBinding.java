/*
 * Binds the feature fragment's four navigation buttons and its bar container, on top of the
 * bindings the parent binding class makes for the WebViewFragment part. Each button is looked up,
 * cast to ImageButton and stored on the fragment, then given a debounced listener that calls its
 * click handler. unbind undoes all of this and then hands over to the parent.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class WebViewFeatureFragment_ViewBinding extends WebViewFragment_ViewBinding {
  private WebViewFeatureFragment target;

  private View goBackView;

  private View goForwardView;

  private View shareView;

  private View refreshView;

  public WebViewFeatureFragment_ViewBinding(final WebViewFeatureFragment target, View source) {
    // The parent binding runs first, so the base-class views are in place before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names both the field and the handler, so a missing id reports both. castView
    // then throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.go_back, "field 'mGoBack' and method 'onBackClick'");
    target.mGoBack = Utils.castView(view, R.id.go_back, "field 'mGoBack'", ImageButton.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_forward, "field 'mGoForward' and method 'onForwardClick'");
    target.mGoForward = Utils.castView(view, R.id.go_forward, "field 'mGoForward'", ImageButton.class);
    goForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onRefreshClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageButton.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClick();
      }
    });
    target.mNavigationBarContainer = Utils.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBarContainer'");
  }

  @Override
  public void unbind() {
    WebViewFeatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws here before it ever reaches super.unbind.
    this.target = null;

    target.mGoBack = null;
    target.mGoForward = null;
    target.share = null;
    target.refresh = null;
    target.mNavigationBarContainer = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    goForwardView.setOnClickListener(null);
    goForwardView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    // super.unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
