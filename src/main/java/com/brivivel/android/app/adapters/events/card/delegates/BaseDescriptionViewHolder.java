package com.brivivel.android.app.adapters.events.card.delegates;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.widget.ExpandablePanel;

public abstract class BaseDescriptionViewHolder<Data> extends AbstractItemViewHolder<Data> {

    @BindView
    public TextView vDescription;

    @BindView
    public View vShowMoreLayout;

    @BindView
    public ExpandablePanel vExpandablePanel;

    public BaseDescriptionViewHolder(View itemView) {
        super(itemView);
    }

    protected void bindDescription(String about) {
        if (TextUtils.isEmpty(about)) {
            vExpandablePanel.setVisibility(View.GONE);
        } else {
            vExpandablePanel.setVisibility(View.VISIBLE);
            vDescription.setText(about);

            vExpandablePanel.post(() -> {
                if (vExpandablePanel.isExpandable() && !vExpandablePanel.isExpanded()) {
                    vShowMoreLayout.setVisibility(View.VISIBLE);
                    vShowMoreLayout.setAlpha(1);
                    vExpandablePanel.collapse(false);
                    vExpandablePanel.setClickable(true);
                } else {
                    vExpandablePanel.expand(false);
                    vShowMoreLayout.setVisibility(View.GONE);
                    vExpandablePanel.setClickable(false);
                }
            });
        }
    }

}
