/*
 * Binds a message from the other party. Besides the base text and time, it loads the sender's
 * avatar, tints the bubble with a bound color, and shows the avatar only when isGroup is true.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.utils.AvatarLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivivel.android.app.R;

public class InterlocutorMessageViewHolder extends DefaultMessageViewHolder {
    @BindView(R.id.icon_image_view) RoundedImageView iconView;
    @BindDimen(R.dimen.chat_avatar_size) int iconSize;

    @BindColor(R.color.ghost) int backgroundColor;

    /**
     * This cache belongs to one holder, unlike the cache that ConversationsAdapter shares across
     * its rows.
     */
    private final AvatarLoader.Cache avatarCache = new AvatarLoader.Cache();

    public InterlocutorMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBindData(Message message) {
        super.onBindData(message);

        Badge user = message.entry().fromBadge();

        Context context = itemView.getContext();
        AvatarLoader
                .with(context)
                .forItem(user)
                .placeholderCache(avatarCache, this)
                .resize(iconSize)
                .into(iconView);
    }

    @Override protected void applyMessageStyle() {
        // Wrapping the background lets DrawableCompat apply the tint; the wrapped drawable
        // replaces the original so that the tinted one is drawn.
        Drawable coloredBackground = DrawableCompat.wrap(messageLayout.getBackground());
        DrawableCompat.setTint(coloredBackground, backgroundColor);
        messageLayout.setBackground(coloredBackground);
    }

    @Override public void updateViewState(boolean isGroup) {
        super.updateViewState(isGroup);

        // INVISIBLE instead of GONE keeps the avatar's space, so bubbles without an avatar stay at
        // the same indent as those with one.
        int viewStateFlag = isGroup ? View.VISIBLE : View.INVISIBLE;
        iconView.setVisibility(viewStateFlag);
    }
}
