/*
 * View holder for a date separator in a chat list. It shows the weekday and the date without a
 * time.
 */
package com.brivivel.android.app.adapters.chat;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;

import java.util.Date;

public class ChatDateViewHolder extends AbstractItemViewHolder<Date> {

    private final TextView dateView;

    public ChatDateViewHolder(View itemView) {
        super(itemView);
        // Falls back to the first TextView in the row when the date id is missing.
        dateView = findTextView(itemView, R.id.date);
    }

    @Override
    public void onBindData(Date date) {
        // Formatted in the device's locale and time zone; the date must not be null.
        dateView.setText(DateUtils.formatDateTime(itemView.getContext(), date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
    }

    /**
     * Looks up the id first, then returns the first TextView found depth-first, starting with the
     * view itself, or null.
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
