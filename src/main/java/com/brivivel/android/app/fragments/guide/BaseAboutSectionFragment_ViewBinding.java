/*
 * Binds the fragment's mWebView to the web_view view in the given hierarchy, and clears that
 * reference again on unbind.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class BaseAboutSectionFragment_ViewBinding implements Unbinder {
    private BaseAboutSectionFragment target;

    public BaseAboutSectionFragment_ViewBinding(BaseAboutSectionFragment baseAboutSectionFragment, View view) {
        this.target = baseAboutSectionFragment;
        // Throws if web_view is absent or is not a WebView, naming the field in the message.
        baseAboutSectionFragment.mWebView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        BaseAboutSectionFragment baseAboutSectionFragment = this.target;
        // A second unbind fails here because the first one set target to null.
        if (baseAboutSectionFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        baseAboutSectionFragment.mWebView = null;
    }
}
