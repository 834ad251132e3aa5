package com.brivivel.android.app.adapters.chat;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindColor;
import butterknife.BindView;

import com.brivivel.android.app.model.chat.Message;

public class MyMessageViewHolder extends DefaultMessageViewHolder {
    @BindView View warningView;
    @BindColor int myBackgroundColor;
    @BindColor int defaultDateColor;

    public MyMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBindData(Message message) {
        super.onBindData(message);
        warningView.setVisibility(View.INVISIBLE);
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
