/*
 * Fills a toolbar title view with either a default title or a user title, subtitle and optional
 * avatar, depending on how far the app bar is scrolled; subclasses supply the texts and avatar
 * availability.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;

public abstract class AbstractGuideItemTitleAnimator extends AbstractCollapsibleTitleAnimator {

    protected final CustomToolbarTitle title;

    public AbstractGuideItemTitleAnimator(View rootView) {
        title = (CustomToolbarTitle) rootView.findViewById(R.id.toolbar_title);
    }

    @Override
    protected boolean isHeaderVisible() {
        // Before any offset arrives the header counts as visible. The offset runs from 0 down to
        // minus the scroll range, so range 300 and offset -300 give 0, false, and the user title.
        return appBarLayout == null || appBarLayout.getTotalScrollRange() + verticalOffset > 0;
    }

    @Override
    protected void showDefaultTitle() {
        title.setTitle(getDefaultTitle());
        title.setSubtitle("");
        title.hideAvatar();
    }

    @Override
    protected void showUserTitle() {
        title.setTitle(getExpandTitle());
        title.setSubtitle(getSubtitle());
        if (isAvatarAvailable()) {
            title.showAvatar();
        }
    }

    protected abstract CharSequence getDefaultTitle();

    protected abstract CharSequence getExpandTitle();

    protected abstract CharSequence getSubtitle();

    protected abstract boolean isAvatarAvailable();
}
