/*
 * Shows a WebView that loads either a URL or an HTML string taken from the fragment arguments, and
 * uses the title argument as the screen title. Subclasses override onPageLoaded to react whenever
 * a page finishes loading.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import javax.inject.Inject;

public class WebViewFragment extends BaseAppFragment {
    protected static final String PARAM_TITLE = "WebViewFragment.PARAM_TITLE";
    protected static final String PARAM_URL_CONTENT = "WebViewFragment.PARAM_URL_CONTENT";
    protected static final String PARAM_IS_URL = "WebViewFragment.PARAM_IS_URL";

    @Inject ProfileReactiveDataset profileReactiveDataset;

    @BindView(R.id.web_view) protected WebView mWebView;

    private String mTitle;
    private String mContent;
    private boolean mIsUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString(PARAM_TITLE);
            mContent = args.getString(PARAM_URL_CONTENT);
            // The flag defaults to true, so content without the flag is treated as a URL.
            mIsUrl = args.getBoolean(PARAM_IS_URL, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                onPageLoaded(url);
            }
        });

        // With no content argument nothing is loaded and the view stays blank.
        if (mContent != null) {
            if (mIsUrl) {
                mWebView.loadUrl(mContent);
            } else {
                // The HTML is loaded as text with a null base URL, so relative links inside it
                // have no server address to resolve against.
                mWebView.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public String getTitle(Context context) {
        return mTitle;
    }

    /**
     * Called from onPageFinished for each finished page. It does nothing here, so subclasses
     * override it.
     */
    protected void onPageLoaded(String url) {
    }
}
