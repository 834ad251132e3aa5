/*
 * Hosts a WebView that renders app-styled HTML and sizes itself to the rendered content. loadHtml
 * installs a client that sends mailto links to the email helper and all other links to the
 * browser. The client requests a new layout when a page finishes, so onMeasure can cap the height
 * at the content height.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.net.MailTo;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;

public class FrameWebView extends FrameLayout {

    private final WebView webView;

    public FrameWebView(Context context) {
        this(context, null);
    }

    public FrameWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        webView = new WebView(context);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The web view is added only here, so it becomes a child only when this view is inflated
        // from layout XML.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void loadHtml(String html) {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The content height is known only after the page renders, so layout has to run
                // again.
                requestLayout();
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (MailTo.isMailTo(url)) {
                    final String email = MailTo.parse(url).getTo();

                    IntentUtils.sendEmail(view.getContext(), email);
                } else {
                    IntentUtils.openBrowser(view.getContext(), url);
                }
                // Returning true stops the WebView from navigating away from the loaded HTML.
                return true;
            }
        });

        String text = Utils.createStyledHtml(getContext(), html);
        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        webView.measure(widthMeasureSpec, heightMeasureSpec);

        // Limit the height to the rendered content when it is smaller than the measured view
        final int webHeight = Utils.dipToPixels(getContext(), webView.getContentHeight());
        final int width;
        // getContentHeight is scaled by density, so 200 at density 2 gives 400 px, and with the
        // web view measured at 1000 px the frame is measured at most 400 px high. A content height
        // of 0, before rendering, keeps the incoming spec.
        if (webHeight > 0 && webHeight < webView.getMeasuredHeight()) {
            width = MeasureSpec.makeMeasureSpec(webHeight, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
