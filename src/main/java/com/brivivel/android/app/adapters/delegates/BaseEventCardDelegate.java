/*
 * Shared binding for event-card rows in a mixed list. Row matching, card lookup and the
 * suggested-marker test are functions of the list and position, so subclasses only choose the
 * layout. Binding fills name, date span and icon. It then sets the checkout button and suggested
 * marker from the constructor flag or a Boolean payload, and wires row and checkout clicks that
 * report the bound position. Click listeners are read at bind time, so they take effect only on
 * rows bound after they are set.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func2;

public abstract class BaseEventCardDelegate extends AdapterDelegate<List<Object>> {

    final Context context;
    private final boolean showCheckout;
    /**
     * Given the whole list and a position, returns the card to show; the list element itself need
     * not be an EventCard.
     */
    private final Func2<List<Object>, Integer, EventCard> eventCardExtractor;
    private final Func2<List<Object>, Integer, Boolean> typeChecker;
    /**
     * Decides whether the suggested marker shows for a position. EventCardDelegate's shorter
     * constructor supplies one that always returns false.
     */
    private final Func2<List<Object>, Integer, Boolean> suggestedChecker;

    private Action1<Integer> clickListener;
    private Action1<Integer> checkoutClickListener;

    BaseEventCardDelegate(Context context,
                          boolean showCheckout,
                          Func2<List<Object>, Integer, EventCard> eventCardExtractor,
                          Func2<List<Object>, Integer, Boolean> typeChecker,
                          Func2<List<Object>, Integer, Boolean> suggestedChecker) {
        this.context = context;
        this.showCheckout = showCheckout;
        this.eventCardExtractor = eventCardExtractor;
        this.typeChecker = typeChecker;
        this.suggestedChecker = suggestedChecker;
    }

    protected abstract EventViewHolder createViewHolder(ViewGroup parent);

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return typeChecker.call(items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Object> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        EventViewHolder eventHolder = (EventViewHolder) holder;
        EventCard item = eventCardExtractor.call(items, position);

        eventHolder.eventCardName.setText(item.name());
        eventHolder.eventCardCheckout.setVisibility(showCheckout ? View.VISIBLE : View.GONE);
        Utils.setValueOrHide(
                TimeUtils.getShortDateSpan(context, item.startDate(), item.endDate(), true),
                eventHolder.eventCardDate
        );

        Picasso.with(context)
                .load(Utils.nullSafe(() -> item.icon().getURL()))
                .placeholder(R.drawable.placeholder_event)
                .error(R.drawable.placeholder_event)
                .fit()
                .centerInside()
                .into(eventHolder.eventCardIcon);

        // A partial update carries a Boolean as its first payload, and the marker then shows only
        // when checkout is hidden and the card is suggested. For example, payload true shows
        // checkout and hides the marker. Payload false hides checkout and shows the marker only if
        // suggestedChecker agrees. A non-Boolean first payload fails the cast.
        if (!payloads.isEmpty()) {
            Boolean showCheckoutButton = (Boolean) payloads.get(0);
            eventHolder.eventCardCheckout.setVisibility(showCheckoutButton ? View.VISIBLE : View.GONE);
            boolean isVisible = !showCheckoutButton && suggestedChecker.call(items, position);
            eventHolder.circlePitView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else {
            // Without a payload, the marker follows suggestedChecker alone, even while checkout is
            // visible.
            eventHolder.circlePitView.setVisibility(
                    suggestedChecker.call(items, position) ? View.VISIBLE : View.GONE
            );
        }

        final View view = holder.itemView;
        if (clickListener != null) {
            view.setOnClickListener(v -> {
                // The lambda captures the position passed to this bind, so it reports that index
                // until the row is bound again.
                clickListener.call(position);
            });
        } else {
            view.setOnClickListener(null);
            // Removing the listener alone does not reset clickability, which an earlier
            // setOnClickListener call will have turned on.
            view.setClickable(false);
        }

        if (checkoutClickListener != null) {
            // Set only when a listener exists; otherwise the button's current handler is left in
            // place.
            eventHolder.eventCardCheckout.setOnClickListener(v -> {
                checkoutClickListener.call(position);
            });
        }
    }

    public void setClickListener(Action1<Integer> clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckoutClickListener(Action1<Integer> checkoutClickListener) {
        this.checkoutClickListener = checkoutClickListener;
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_card_name) TextView eventCardName;
        @BindView(R.id.event_card_date) TextView eventCardDate;
        @BindView(R.id.event_card_icon) ImageView eventCardIcon;
        @BindView(R.id.event_card_checkout) View eventCardCheckout;
        @BindView(R.id.suggested_circle_pit) View circlePitView;

        EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
