/*
 * View holder for the chat row shown when a conversation is blocked. It shows the block message,
 * and when an unblock action exists it appends that action's title and runs the action when the
 * row is tapped.
 */
package com.brivivel.android.app.adapters.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;

public class ChatBlockViewHolder extends AbstractItemViewHolder<BlockActionBundle> {

    private final TextView messageView;

    public ChatBlockViewHolder(View itemView) {
        super(itemView);
        // Falls back to the first TextView in the row, so layouts without the message id still
        // bind.
        messageView = findTextView(itemView, R.id.message);
    }

    @Override
    public void onBindData(BlockActionBundle bundle) {
        if (bundle.isUnblockActionExists()) {
            // The message and the action title go on separate lines, joined by a newline.
            messageView.setText(TextUtils.concat(bundle.getMessage(), "\n", bundle.getActionTitle()));
            itemView.setOnClickListener(v -> bundle.getAction().call(v));
        } else {
            messageView.setText(bundle.getMessage());
            itemView.setOnClickListener(null);
            // Clearing the listener does not reset clickability, so it is turned off here for rows
            // that are reused after showing an action.
            itemView.setClickable(false);
        }
    }

    /**
     * Tries the id anywhere under the view first. If it is missing, it returns the first TextView
     * in depth-first order, starting with the view itself, or null when there is none.
     */
    private static TextView findTextView(View view, int id) {
        View found = view.findViewById(id);
        if (found instanceof TextView) {
            return (TextView) found;
        }
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView child = findTextView(group.getChildAt(i), id);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
