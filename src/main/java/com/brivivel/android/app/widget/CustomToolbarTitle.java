/*
 * Builds a toolbar title from an inflated layout holding an avatar, a title line and a subtitle
 * line. The text setters hide a line completely when its text is null or empty. The loadAvatar
 * overloads show the avatar and load a badge, attendee or speaker image through AvatarLoader at
 * one fixed pixel size. The remaining methods toggle the avatar's visibility and click handling.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.utils.AvatarLoader;

public class CustomToolbarTitle extends RelativeLayout {

    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView avatarView;

    private final int avatarSize;

    public CustomToolbarTitle(Context context) {
        this(context, null);
    }

    public CustomToolbarTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbarTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's views as children of this
        // RelativeLayout, so the lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toolbar_badge, this, true);
        avatarView = (ImageView) view.findViewById(R.id.avatar_image_view);
        titleView = (TextView) view.findViewById(R.id.title_text_view);
        subtitleView = (TextView) view.findViewById(R.id.subtitle_text_view);
        // Read once in pixels and reused as the resize target for every avatar load.
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.toolbar_avatar_size);
    }

    public void setTextColor(int titleColor, int subtitleColor) {
        titleView.setTextColor(titleColor);
        subtitleView.setTextColor(subtitleColor);
    }

    public void setTitle(CharSequence text) {
        setText(titleView, text);
    }

    private void setText(TextView view, CharSequence text) {
        // Null or empty text sets the line to GONE so it takes no space. The old text stays in the
        // hidden view.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }

    public void setSubtitle(CharSequence text) {
        setText(subtitleView, text);
    }

    public void loadAvatar(Badge badge) {
        // The avatar is made visible before the image loads, so it keeps its space while loading.
        avatarView.setVisibility(VISIBLE);
        AvatarLoader.with(getContext())
                .forItem(badge)
                .resize(avatarSize)
                .into(avatarView);
    }

    public void loadAvatar(Attendee attendee) {
        avatarView.setVisibility(VISIBLE);
        AvatarLoader.with(getContext())
                .forItem(attendee)
                .resize(avatarSize)
                .into(avatarView);
    }

    public void loadAvatar(Speaker speaker) {
        avatarView.setVisibility(VISIBLE);
        AvatarLoader.with(getContext())
                .forItem(speaker)
                .resize(avatarSize)
                .into(avatarView);
    }

    /**
     * GONE removes the avatar from layout, so the text lines can take its space.
     */
    public void hideAvatar() {
        avatarView.setVisibility(GONE);
    }

    public void showAvatar() {
        avatarView.setVisibility(VISIBLE);
    }

    /**
     * Changes only the clickable flag. Setting a click listener on a View also makes it clickable,
     * so a later setAvatarViewClickListener call can turn clicks back on.
     */
    public void clickableAvatar(boolean enabled) {
        avatarView.setClickable(enabled);
    }

    public void setAvatarViewClickListener(OnClickListener listener) {
        avatarView.setOnClickListener(listener);
    }
}
