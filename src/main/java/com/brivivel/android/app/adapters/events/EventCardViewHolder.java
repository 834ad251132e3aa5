/*
 * Holds the name and date text views shared by every event card layout; ButterKnife fills both
 * fields from the item view when the holder is built, so subclasses only declare their extra
 * views.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;

class EventCardViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.event_card_name)
    TextView eventCardName;
    @BindView(R.id.event_card_date)
    TextView eventCardDate;

    EventCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
