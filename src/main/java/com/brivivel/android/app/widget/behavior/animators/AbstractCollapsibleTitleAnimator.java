/*
 * Tracks whether an app bar title is collapsed and swaps titles only when that state flips. Each
 * offset callback stores the bar and offset for subclasses, asks isHeaderVisible, and on a change
 * calls setCollapsed, which runs showDefaultTitle or showUserTitle.
 */
package com.brivivel.android.app.widget.behavior.animators;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractCollapsibleTitleAnimator implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts true, so a first callback that finds the header visible shows nothing.
     */
    private boolean collapsed = true;

    protected AppBarLayout appBarLayout;
    protected int verticalOffset;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.appBarLayout = appBarLayout;
        this.verticalOffset = verticalOffset;
        boolean shouldCollapse = isHeaderVisible();
        if (shouldCollapse != collapsed) {
            setCollapsed(shouldCollapse);
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        if (collapsed) {
            showDefaultTitle();
        } else {
            showUserTitle();
        }
    }

    protected abstract boolean isHeaderVisible();

    protected abstract void showDefaultTitle();

    protected abstract void showUserTitle();
}
