/*
 * Shows a URL in the inherited web view, under a navigation bar of back, forward, refresh and
 * share buttons tinted from the app's colour settings. newInstance packs the title and URL into
 * the arguments, and onCreate turns on cookie acceptance. onViewCreated subscribes to the colours
 * cursor; each value tints the buttons and reveals the bar. The back and forward icons are
 * recomputed after every loaded page and on every colour value. appColorsCursor must be injected
 * before onViewCreated, because both the subscription and updateBackAndForwardButtons read it.
 */
package com.brivivel.android.app.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

public class WebViewFeatureFragment extends WebViewFragment implements AppStageInjectable {
    public static WebViewFeatureFragment newInstance(String title, String url) {
        final Bundle args = new Bundle();
        // The keys are literal strings carrying the WebViewFragment prefix, so any code reading
        // these arguments must use exactly the same text. The is-URL flag is always true for
        // instances built here.
        args.putString("WebViewFragment.PARAM_TITLE", title);
        args.putString("WebViewFragment.PARAM_URL_CONTENT", url);
        args.putBoolean("WebViewFragment.PARAM_IS_URL", true);
        final WebViewFeatureFragment fragment = new WebViewFeatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Cursor<AppearanceSettings.Colors> appColorsCursor;
    @BindView(R.id.go_back) ImageButton mGoBack;
    @BindView(R.id.go_forward) ImageButton mGoForward;
    @BindView(R.id.refresh) ImageButton refresh;
    @BindView(R.id.share) ImageButton share;
    @BindView(R.id.navigation_bar) View mNavigationBarContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from the cookie setup is logged as a warning and swallowed, so the
        // fragment is still created without cookie support.
        try {
            CookieSyncManager.createInstance(getActivity());
            CookieSyncManager.getInstance();
            CookieManager.getInstance().setAcceptCookie(true);
        } catch (Exception e) {
            timber.log.Timber.w(e, "cookies");
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscription is handed to keepUntilDestroyView. Each colour value re-tints refresh
        // and share with colors.foreground() and updates back and forward. Only then is the
        // navigation bar made visible, so the bar is shown only after a colour value arrives.
        keepUntilDestroyView(RxUtils.asObservable(appColorsCursor)
                .subscribe(colors -> {
                    refresh.setImageDrawable(Utils.tintedDrawable(getContext(), R.drawable.ic_refresh, colors.foreground()));
                    share.setImageDrawable(Utils.tintedDrawable(getContext(), R.drawable.ic_web_view_share, colors.foreground()));
                    updateBackAndForwardButtons();
                    mNavigationBarContainer.setVisibility(View.VISIBLE);
                }));

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

    }

    @Override
    protected void onPageLoaded(String url) {
        updateBackAndForwardButtons();
    }

    private void updateBackAndForwardButtons() {
        // The mask keeps the RGB bytes and cuts alpha when a direction is unavailable: opaque
        // 0xff336699 becomes 0x4d336699, an alpha of 77 out of 255, about 30%. ANDing with
        // 0xffffffff leaves the colour unchanged. Because this is a bitwise AND, a colour already
        // below full alpha gets the AND of both alpha bytes, not exactly 0x4d.
        int color = appColorsCursor.getState().foreground();
        // a button that cannot navigate is drawn with reduced alpha
        mGoBack.setImageDrawable(Utils
                .tintedDrawable(getContext(), R.drawable.ic_web_view_back, color & (mWebView.canGoBack() ? 0xffffffff : 0x4dffffff)));
        mGoForward.setImageDrawable(Utils.tintedDrawable(getContext(), R.drawable.ic_web_view_forward, color & (mWebView.canGoForward() ? 0xffffffff : 0x4dffffff)));
        // The enabled state uses the same canGoBack and canGoForward checks, so a dimmed button
        // also ignores taps.
        mGoBack.setEnabled(mWebView.canGoBack());
        mGoForward.setEnabled(mWebView.canGoForward());
    }

    @OnClick(R.id.go_back)
    public void onBackClick() {
        mWebView.goBack();
    }

    @OnClick(R.id.go_forward)
    public void onForwardClick() {
        mWebView.goForward();
    }

    @OnClick(R.id.share)
    public void onShareClick() {
        IntentUtils.shareText(getBaseActivity(), mWebView.getUrl());
    }

    @OnClick(R.id.refresh)
    public void onRefreshClick() {
        mWebView.reload();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected String getScreenName2() {
        return "feature-webview";
    }
}
