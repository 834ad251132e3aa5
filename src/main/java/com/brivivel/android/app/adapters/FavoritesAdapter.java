/*
 * Shows sponsors, speakers, exhibitors, sessions, places and attendees in one RecyclerView, mixed
 * with section headers and date headers for sessions. Each kind has its own delegate, registered
 * with an AdapterDelegatesManager under a fixed view type. The manager does the type lookup,
 * holder creation and binding over the inherited items list. The constructor builds the delegates,
 * a date-title function for session headers and the attendee display flags from the hub settings,
 * and setOnItemClickListener sends clicks from every content delegate to one listener.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.AttendeeDelegate;
import com.brivivel.android.app.adapters.delegates.ExhibitorDelegate;
import com.brivivel.android.app.adapters.delegates.PlaceDelegate;
import com.brivivel.android.app.adapters.delegates.SectionHeaderDelegate;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.adapters.delegates.SessionsHeaderDelegate;
import com.brivivel.android.app.adapters.delegates.SpeakerDelegate;
import com.brivivel.android.app.adapters.delegates.SponsorDelegate;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import rx.functions.Action1;

public class FavoritesAdapter extends BaseSectionedItemAdapter<Object> {
    private final SpeakerDelegate speakerDelegate;
    private final ExhibitorDelegate exhibitorDelegate;
    private final SessionDelegate sessionDelegate;
    private final PlaceDelegate placeDelegate;
    private final AttendeeDelegate attendeeDelegate;
    private final SponsorDelegate sponsorDelegate;
    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    /**
     * These match the view types registered below for the section header delegate (0) and the
     * session header delegate (1); content delegates use 2 to 7.
     */
    public final static int SECTION_HEADER_VIEWTYYPE = 0;
    public final static int SESSION_SECTION_HEADER_VIEWTYPE = 1;

    public FavoritesAdapter(Context context, HubSettings hubSettings, FollowBookmarkController followController,
                            SessionReminderController reminderController) {
        super(context);

        sponsorDelegate = SponsorDelegate.create(context, followController, this, true);
        speakerDelegate = SpeakerDelegate.create(context, followController, this, true);
        exhibitorDelegate = ExhibitorDelegate.create(context, followController, this, true);
        sessionDelegate = SessionDelegate.scheduleSession(context, reminderController, true, true);
        // Change notices from the session delegate are relayed to notifyItemChanged, so session
        // rows redraw in place.
        sessionDelegate.setItemsChangesListener(this::notifyItemChanged);
        placeDelegate = PlaceDelegate.create(context, followController, this, true);
        attendeeDelegate = AttendeeDelegate.create(context, followController, this, true);
        final SectionHeaderDelegate sectionHeaderDelegate = SectionHeaderDelegate.create(context, getSectionHeaderLayout());
        // now, yesterday and tomorrow are fixed here, so the relative labels are judged against
        // the time the adapter was built, not the time a header is bound.
        final LocalDateTime now = LocalDateTime.now();
        final LocalDateTime yesterday = now.minusDays(1);
        final LocalDateTime tomorrow = now.plusDays(1);
        final DateTimeFormatter formatter = TimeUtils.monthDayFormatter(context);
        // Titles are cached per date value, so each distinct value is looked up or formatted once
        // for the adapter's lifetime. The key keeps its time part, so two times on the same day
        // get separate entries with equal titles.
        final Map<Object, CharSequence> titlesCache = new HashMap<>();
        final SessionsHeaderDelegate sessionsHeaderDelegate = SessionsHeaderDelegate.create(context, R.layout.adapter_item_session_header, date -> {
            CharSequence title = titlesCache.get(date);
            if (title == null) {
                // Only the calendar day is compared. With now at 10:00 on the 5th, a header dated
                // 23:30 on the 4th gets the yesterday label, and one on the 7th falls through to
                // the month-day formatter.
                if (now.toLocalDate().isEqual(date.toLocalDate())) {
                    title = context.getString(R.string.today);
                } else if (yesterday.toLocalDate().isEqual(date.toLocalDate())) {
                    title = context.getString(R.string.yesterday);
                } else if (tomorrow.toLocalDate().isEqual(date.toLocalDate())) {
                    title = context.getString(R.string.tomorrow);
                } else {
                    title = date.format(formatter);
                }
                titlesCache.put(date, title);
            }
            return title;
        });

        // Each delegate gets an explicit view type; getItemViewType returns the type of the
        // delegate that accepts the item, and onCreateViewHolder maps the type back to that
        // delegate.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(2, sponsorDelegate)
                .addDelegate(3, speakerDelegate)
                .addDelegate(4, exhibitorDelegate)
                .addDelegate(5, sessionDelegate)
                .addDelegate(6, placeDelegate)
                .addDelegate(7, attendeeDelegate)
                .addDelegate(1, sessionsHeaderDelegate)
                .addDelegate(0, sectionHeaderDelegate);
        // The hub settings store hide flags, so they are inverted into show flags for attendee
        // rows.
        attendeeDelegate.setShowCompany(!hubSettings.hideProfileCompany);
        attendeeDelegate.setShowPosition(!hubSettings.hideProfilePosition);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding goes through the manager, so the base class's onBindItemViewHolder hook is left
        // empty.
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payloads go to the delegate for the item's view type together with the position.
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void setOnItemClickListener(Action1<Object> listener) {
        // Only the six content delegates get the listener, so taps on headers are not reported.
        sponsorDelegate.setClickListener(listener::call);
        speakerDelegate.setClickListener(listener::call);
        exhibitorDelegate.setClickListener(listener::call);
        sessionDelegate.setClickListener(listener::call);
        placeDelegate.setClickListener(listener::call);
        attendeeDelegate.setClickListener(listener::call);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }
}
