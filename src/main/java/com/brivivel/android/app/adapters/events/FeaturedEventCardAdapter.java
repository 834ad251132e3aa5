/*
 * Binds featured event cards that carry a header built from the event card and the app colors.
 * bindCard first sizes each item: with more than one item each card takes 83% of the given width,
 * and with one it fills the parent. It then builds header content for the card and sets it on the
 * header view. setColors stores the colors and rebinds every row.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.widget.header.EventCardHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderView;

public class FeaturedEventCardAdapter extends BaseEventCardAdapter {

    /**
     * Set once in the constructor and scaled by 0.83 in bindCard.
     */
    private int width;
    /**
     * Stays null until setColors gets a non-null value, and is passed as is to the header content.
     */
    private AppearanceSettings.Colors appColors;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createFeaturedViewHolder(parent);
    }

    public FeaturedEventCardAdapter(Context context, int width) {
        super(context);
        this.width = width;
    }

    protected EventCardViewHolder createFeaturedViewHolder(ViewGroup parent) {
        return new FeaturedEventViewHolder(inflater.inflate(R.layout.adapter_item_event_card_featured, parent, false));
    }

    @Override
    void bindCard(EventCardViewHolder holder, int position) {
        // Example: a width of 1000 with three items gives a card width of 830; a single item gives
        // MATCH_PARENT.
        final RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ((getItemCount() > 1)
                        ? ((int) (width * .83f))
                        : (RecyclerView.LayoutParams.MATCH_PARENT)),
                RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);
        holder.itemView.requestLayout();

        // Only the featured holder has a header; other holders get just the sizing.
        if (holder instanceof FeaturedEventViewHolder) {
            final FeaturedEventViewHolder featuredViewHolder = (FeaturedEventViewHolder) holder;

            EventCard card = getEvent(position).card();
            final EventCardHeaderContentImpl eventHeader = new EventCardHeaderContentImpl(featuredViewHolder.itemView.getContext(), card, appColors);
            featuredViewHolder.eventCardHeader.setContent(eventHeader);
        }
    }

    static class FeaturedEventViewHolder extends EventCardViewHolder {

        @BindView(R.id.event_card_header)
        HeaderView eventCardHeader;

        FeaturedEventViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setColors(AppearanceSettings.Colors colors) {
        // A null colors object is ignored, keeping the previous colors and skipping the rebind.
        if (colors == null) return;
        this.appColors = colors;
        notifyDataSetChanged();
    }
}
