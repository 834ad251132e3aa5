/*
 * Binds the event's header row: name, date span, organizer, expandable description and a location
 * block with a static map. onBindData passes each part of the event card to its own binder. The
 * location block is hidden only when there are no coordinates and neither venue nor address is
 * visible.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.events.EventOrganizer;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivivel.android.app.R;

public class EventDescriptionViewHolder extends BaseDescriptionViewHolder<Event> {

    @BindView(R.id.text_event_name)
    TextView eventCardName;

    @BindView(R.id.text_event_date)
    TextView eventCardDate;

    @BindView(R.id.text_event_organizer)
    TextView eventOrganizer;

    @BindView(R.id.location_layout)
    View locationLayout;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.text_location_venue)
    TextView locationVenue;

    @BindView(R.id.text_location_address)
    TextView locationAddress;

    EventDescriptionViewHolder(View itemView) {
        super(itemView);
        // A MapView must receive onCreate before getMapAsync is used. It is called once per holder
        // here, with no saved state.
        mapView.onCreate((Bundle) null);
    }

    @Override
    public void onBindData(Event event) {
        final EventCard card = event.card();
        final Context context = itemView.getContext();

        eventCardName.setText(card.name());
        // The date view is shown or hidden by setValueOrHide, depending on the span built from the
        // start and end dates.
        Utils.setValueOrHide(TimeUtils.getDateSpan(context, card.startDate(), card.endDate()), eventCardDate);

        bindOrganizer(event.organization());

        // Delegates to the base holder, which hides the panel for empty text.
        bindDescription(card.about());

        bindLocationView(card);
    }

    /**
     * A null organizer hides the line, so a recycled holder does not keep the previous event's
     * organizer.
     */
    private void bindOrganizer(EventOrganizer eventOrganizer) {
        if (eventOrganizer != null) {
            this.eventOrganizer.setVisibility(View.VISIBLE);
            this.eventOrganizer.setText(eventOrganizer.name());
        } else {
            this.eventOrganizer.setVisibility(View.GONE);
        }
    }

    /**
     * The venue and address calls must come before the visibility check in the no-map branch,
     * which reads the visibility they set.
     */
    private void bindLocationView(final EventCard card) {
        Utils.setValueOrHide(card.venue(), locationVenue);
        Utils.setValueOrHide(card.address(), locationAddress);

        // Coordinates (0, 0) count as "no location". Example: lat 0 and lng 12.5 still show the
        // map.
        if (card.lat() != 0 || card.lng() != 0) {
            mapView.setVisibility(View.VISIBLE);
            mapView.getMapAsync((GoogleMap googleMap) -> {
                // The map instance is reused by a recycled holder, so old markers are cleared
                // before this event's marker is added.
                googleMap.clear();

                final UiSettings settings = googleMap.getUiSettings();
                // Gestures are turned off, so the map does not take touches from the scrolling
                // list around it.
                settings.setAllGesturesEnabled(false);
                final LatLng location = new LatLng(card.lat(), card.lng());
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
                googleMap.addMarker(new MarkerOptions().position(location));
            });
        } else {
            mapView.setVisibility(View.GONE);
            // With no map and no venue or address shown, the whole block is hidden and the method
            // returns early, skipping the VISIBLE below.
            if (locationVenue.getVisibility() != View.VISIBLE && locationAddress.getVisibility() != View.VISIBLE) {
                locationLayout.setVisibility(View.GONE);
                return;
            }
        }

        // Reached when the map is shown or at least one location text is visible.
        locationLayout.setVisibility(View.VISIBLE);
    }

}
