package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.ImageButton;

import butterknife.a.c_2;

import com.brivivel.android.app.R;

public class WebViewFeatureFragment_ViewBinding extends WebViewFragment_ViewBinding {
  private WebViewFeatureFragment target;

  private View goBackView;

  private View goForwardView;

  private View shareView;

  private View refreshView;

  public WebViewFeatureFragment_ViewBinding(final WebViewFeatureFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = c_2.a(source, R.id.go_back, "field 'mGoBack' and method 'onBackClick'");
    target.mGoBack = c_2.c(view, R.id.go_back, "field 'mGoBack'", ImageButton.class);
    goBackView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onBackClick();
      }
    });
    view = c_2.a(source, R.id.go_forward, "field 'mGoForward' and method 'onForwardClick'");
    target.mGoForward = c_2.c(view, R.id.go_forward, "field 'mGoForward'", ImageButton.class);
    goForwardView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onForwardClick();
      }
    });
    view = c_2.a(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = c_2.c(view, R.id.share, "field 'share'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onShareClick();
      }
    });
    view = c_2.a(source, R.id.refresh, "field 'refresh' and method 'onRefreshClick'");
    target.refresh = c_2.c(view, R.id.refresh, "field 'refresh'", ImageButton.class);
    refreshView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onRefreshClick();
      }
    });
    target.mNavigationBarContainer = c_2.a(source, R.id.navigation_bar, "field 'mNavigationBarContainer'");
  }

  @Override
  public void unbind() {
    WebViewFeatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    super.unbind();
  }
}
