/*
 * Base holder for rows that show a block of text inside an ExpandablePanel with a "show more"
 * layout. Subclasses call bindDescription from their own bind code with the text to show. The
 * three views are bound from the item layout by the generated binding class.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.R;

public abstract class BaseDescriptionViewHolder<Data> extends AbstractItemViewHolder<Data> {

    @BindView(R.id.expandable_text)
    public TextView vDescription;

    @BindView(R.id.expandable_layout_show_more)
    public View vShowMoreLayout;

    @BindView(R.id.expandable_layout)
    public ExpandablePanel vExpandablePanel;

    public BaseDescriptionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Null or empty text hides the whole panel. Otherwise the text is set and the panel state is
     * fixed up in a posted block.
     */
    protected void bindDescription(String about) {
        if (TextUtils.isEmpty(about)) {
            vExpandablePanel.setVisibility(View.GONE);
        } else {
            vExpandablePanel.setVisibility(View.VISIBLE);
            vDescription.setText(about);

            // post queues the check on the view's message queue, so it runs after this bind
            // returns instead of reading the panel's state right after setText. A collapsed,
            // expandable panel shows the "show more" layout and stays clickable. Any other state
            // expands the panel, hides "show more" and turns clicking off.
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
