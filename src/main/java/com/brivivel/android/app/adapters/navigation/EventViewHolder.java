/*
 * Shows one event row: the name from the event's card, and its icon loaded with Picasso.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

public class EventViewHolder extends AbstractNavigationViewHolder<Event> {

    @BindColor(R.color.steel) int colorCheckout;

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.checkout) ImageView checkoutView;

    public EventViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Event obj) {
        EventCard card = obj.card();

        name.setText(card.name());

        // The event placeholder shows while the icon loads and again if loading fails. fit() waits
        // for the view's measured size and scales the image to it.
        Picasso.with(itemView.getContext())
                .load(Utils.nullSafe(() -> card.icon().getURL()))
                .placeholder(R.drawable.placeholder_event)
                .error(R.drawable.placeholder_event)
                .fit()
                .into(icon);
    }
}
