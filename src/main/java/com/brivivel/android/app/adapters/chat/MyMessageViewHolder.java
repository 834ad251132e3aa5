/*
 * Binds a message the user sent: tints the bubble and the time text with the user's colors, and
 * resets the warning icon and bubble click handling that the sending subclass may have turned on.
 */
package com.brivivel.android.app.adapters.chat;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindColor;
import butterknife.BindView;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.R;

public class MyMessageViewHolder extends DefaultMessageViewHolder {
    @BindView(R.id.warning_view) View warningView;
    @BindColor(R.color.ocean_blue) int myBackgroundColor;
    @BindColor(R.color.rhino) int defaultDateColor;

    public MyMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBindData(Message message) {
        super.onBindData(message);
        warningView.setVisibility(View.INVISIBLE);
        // setOnClickListener makes the view clickable even with a null listener, so
        // setClickable(false) must come after it.
        messageLayout.setOnClickListener(null);
        messageLayout.setClickable(false);
    }

    @Override protected void applyMessageStyle() {
        Drawable coloredBackground = DrawableCompat.wrap(messageLayout.getBackground());
        DrawableCompat.setTint(coloredBackground, myBackgroundColor);
        messageLayout.setBackground(coloredBackground);

        timeView.setTextColor(defaultDateColor);
    }
}
