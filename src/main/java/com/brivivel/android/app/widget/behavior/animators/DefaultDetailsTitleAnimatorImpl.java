/*
 * Supplies the titles for a details screen built from an AdsTarget: a fixed default title, the
 * target's own title for the expanded state, and a subtitle joining its two subtitle lines. For a
 * Speaker target, the avatar is loaded but hidden at start, and isAvatarAvailable reports true.
 * The constructor ends by showing the default title, so the screen starts in that state.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.features.items.Speaker;

public class DefaultDetailsTitleAnimatorImpl extends AbstractGuideItemTitleAnimator {

    private final String defaultTitle;
    private final String expandTitle;
    private final String subtitle;
    private final boolean avatarAvailable;

    public DefaultDetailsTitleAnimatorImpl(View rootView, AdsTarget target, String defaultTitle) {
        super(rootView);
        this.defaultTitle = defaultTitle;

        expandTitle = target.getTitle();
        subtitle = extractSubtitle(target);
        avatarAvailable = target instanceof Speaker;

        if (avatarAvailable) {
            Speaker speaker = (Speaker) target;
            title.loadAvatar(speaker);
            // The avatar loads now while hidden, so it is ready whenever it is shown.
            title.hideAvatar();
        }

        showDefaultTitle();
    }

    /**
     * Example: "Keynote" and "Hall A" give "Keynote  •  Hall A". If only the second line is empty,
     * the first is returned as is, even when it is empty too. If only the first is empty, the
     * second is returned.
     */
    private String extractSubtitle(AdsTarget target) {
        String subtitle = target.getSubtitle();
        String subsubtitle = target.getSubsubtitle();

        if (!TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(subsubtitle)) {
            return String.format("%s  \u2022  %s", subtitle, subsubtitle);
        } else if (TextUtils.isEmpty(subsubtitle)) {
            return subtitle;
        } else if (TextUtils.isEmpty(subtitle)) {
            return subsubtitle;
        } else {
            return "";
        }
    }

    @Override
    protected CharSequence getDefaultTitle() {
        return defaultTitle;
    }

    @Override
    protected CharSequence getExpandTitle() {
        return expandTitle;
    }

    @Override
    protected CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    protected boolean isAvatarAvailable() {
        return avatarAvailable;
    }
}
