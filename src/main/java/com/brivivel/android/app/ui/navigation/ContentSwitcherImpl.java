/*
 * Navigation entry point that turns a content type and its params into SwitcherParams and hands
 * them to a ContentDispatcher with the host's AndroidContextSwitcher. The two factories choose the
 * host, an activity or a fragment, and every switchContent variant ends in the same dispatch call.
 */
package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

public final class ContentSwitcherImpl implements ContentSwitcher {

    private final ContentDispatcher contentDispatcher;
    private final AndroidContextSwitcher contextSwitcher;

    /**
     * Private so that instances come only from the factories, which fix the context switcher for
     * the host.
     */
    private ContentSwitcherImpl(ContentDispatcher contentDispatcher, AndroidContextSwitcher contextSwitcher) {
        this.contentDispatcher = contentDispatcher;
        this.contextSwitcher = contextSwitcher;
    }

    public static ContentSwitcher fromActivity(ContentDispatcher contentDispatcher, BaseAppActivity activity) {
        return new ContentSwitcherImpl(contentDispatcher, new ActivityContextSwitcher(activity));
    }

    public static ContentSwitcher fromFragment(ContentDispatcher contentDispatcher, BaseAppFragment fragment) {
        return new ContentSwitcherImpl(contentDispatcher, new FragmentContextSwitcher(fragment));
    }

    @Override
    public void switchContent(SwitcherParams<?> params) {
        contentDispatcher.dispatch(params, contextSwitcher);
    }

    @Override
    public <P extends ContentParams> void switchContent(ContentType<P> contentType, P contentParams) {
        // Builds the params without a request code; switchContentForResult takes the same path
        // with the code added.
        switchContent(SwitcherParams.create(contentType, contentParams));
    }

    @Override
    public <P extends ContentParams> void switchContentForResult(ContentType<P> contentType, P contentParams, int requestCode) {
        switchContent(SwitcherParams.create(contentType, contentParams, requestCode));
    }
}
