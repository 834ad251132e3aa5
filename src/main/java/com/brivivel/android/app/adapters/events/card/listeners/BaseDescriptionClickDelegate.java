/*
 * Binds a one-shot tap handler to a description card: a tap on the expandable panel expands it,
 * fades out the show-more layout over 300 ms, and then stops the panel from taking further taps.
 */
package com.brivivel.android.app.adapters.events.card.listeners;

import android.view.View;

import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.adapters.events.card.delegates.BaseDescriptionViewHolder;
import com.brivivel.android.app.utils.AnimationUtils;

public abstract class BaseDescriptionClickDelegate<VH extends BaseDescriptionViewHolder<Data>, Data> implements AbstractCardDelegate.ClickDelegate<VH, Data> {
    @Override
    public void bind(VH viewHolder, Data data) {
        View vShowMoreLayout = viewHolder.vShowMoreLayout;

        viewHolder.vExpandablePanel.setOnClickListener(v -> {
            viewHolder.vExpandablePanel.expand();
            AnimationUtils.fadeOut(vShowMoreLayout).setDuration(300).start();
            // Binding again calls setOnClickListener again, and that makes the panel clickable
            // once more.
            v.setClickable(false);
        });
    }

    @Override
    public void unbind() {
    }
}
