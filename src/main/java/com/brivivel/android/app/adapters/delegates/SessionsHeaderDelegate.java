/*
 * Shows LocalDateTime items as header rows, inflating each row from a caller-chosen layout. The
 * row text comes from a caller-supplied converter. The adapter path runs through
 * onCreateViewHolder and bindItem, while the public create and bind methods reach the same code
 * directly. This file declares its own SectionHeaderViewHolder, a separate class from the one in
 * SectionHeaderDelegate with the same name and shape.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.threeten.bp.LocalDateTime;

import rx.functions.Func1;

public class SessionsHeaderDelegate extends BaseGuideDelegate {

    private final Context context;
    private final int layoutRes;
    private final Func1<LocalDateTime, CharSequence> timeConverter;

    public static SessionsHeaderDelegate create(Context context, int headerLayout, Func1<LocalDateTime, CharSequence> converter) {
        return new SessionsHeaderDelegate(context, headerLayout, converter);
    }

    public SessionsHeaderDelegate(Context context, int layoutRes, Func1<LocalDateTime, CharSequence> converter) {
        super(LocalDateTime.class);
        this.context = context;
        this.layoutRes = layoutRes;
        // The converter decides how a date-time reads as a header; it is kept for the delegate's
        // lifetime and called on every bind.
        timeConverter = converter;
    }

    public SectionHeaderViewHolder createSessionHeaderViewHolder(ViewGroup parent) {
        return new SectionHeaderViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    public void bindSessionHeaderViewHolder(SectionHeaderViewHolder holder, LocalDateTime dateTime) {
        // The converter runs on each bind with the item's date-time. Its CharSequence goes to
        // setText unchanged, so any styling it carries is kept.
        holder.headerText.setText(timeConverter.call(dateTime));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createSessionHeaderViewHolder(parent);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException for any item that is not a LocalDateTime.
        bindSessionHeader((SectionHeaderViewHolder) holder, (LocalDateTime) item, position);
    }

    protected void bindSessionHeader(SectionHeaderViewHolder holder, LocalDateTime dateTime, int position) {
        bindSessionHeaderViewHolder(holder, dateTime);
    }

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            // The layout root must be a TextView, or this cast throws ClassCastException.
            this.headerText = (TextView) itemView;
        }
    }
}
