/*
 * Shows mixed search results and their section headers by routing the view type, creation and
 * binding of every row through an AdapterDelegatesManager, which reads the inherited items list.
 * Each result kind has its own delegate under a fixed view type number. Plain section headers and
 * dated session headers use view types 0 and 1. Session headers label dates near the construction
 * day as today, yesterday or tomorrow, and format any other date by month and day. One click
 * listener is shared by every result delegate but none of the header delegates.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.AboutSectionDelegate;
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
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import rx.functions.Action1;

public class SearchAdapter extends BaseSectionedItemAdapter<Object> {

    /**
     * These constants match the header view types registered below; result rows use the numbers 2
     * through 8.
     */
    public static final int SECTION_HEADER_VIEWTYYPE = 0;
    public static final int SESSION_SECTION_HEADER_VIEWTYPE = 1;

    private final AboutSectionDelegate aboutSectionDelegate;
    private final SponsorDelegate sponsorDelegate;
    private final SpeakerDelegate speakerDelegate;
    private final ExhibitorDelegate exhibitorDelegate;
    private final SessionDelegate sessionDelegate;
    private final PlaceDelegate placeDelegate;
    private final AttendeeDelegate attendeeDelegate;
    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    public SearchAdapter(Context context) {
        super(context);

        aboutSectionDelegate = AboutSectionDelegate.create(context);
        sponsorDelegate = SponsorDelegate.create(context);
        speakerDelegate = SpeakerDelegate.create(context);
        exhibitorDelegate = ExhibitorDelegate.create(context);
        sessionDelegate = SessionDelegate.scheduleSession(context);
        placeDelegate = PlaceDelegate.create(context);
        attendeeDelegate = AttendeeDelegate.create(context);

        // The relative dates are captured once, so labels are computed against the day the adapter
        // was created, even if it stays alive past midnight.
        final LocalDateTime today = LocalDateTime.now();
        final LocalDateTime yesterday = today.minusDays(1L);
        final LocalDateTime tomorrow = today.plusDays(1L);
        final DateTimeFormatter sessionsDateFormatter = TimeUtils.monthDayFormatter(context);

        // caches the header text per date
        Map<LocalDateTime, CharSequence> dates = new HashMap<>();
        SessionsHeaderDelegate sessionHeaderDelegate = SessionsHeaderDelegate.create(context, R.layout.adapter_item_session_header,
                localDate -> {
                    CharSequence dateText = dates.get(localDate);
                    if (dateText == null) {
                        // Only the calendar date is compared. A session on the next day gets
                        // R.string.tomorrow, while one three days ahead is formatted with the
                        // month-day formatter.
                        if (today.toLocalDate().isEqual(localDate.toLocalDate())) {
                            dateText = context.getString(R.string.today);
                        } else if (yesterday.toLocalDate().isEqual(localDate.toLocalDate())) {
                            dateText = context.getString(R.string.yesterday);
                        } else if (tomorrow.toLocalDate().isEqual(localDate.toLocalDate())) {
                            dateText = context.getString(R.string.tomorrow);
                        } else {
                            dateText = localDate.format(sessionsDateFormatter);
                        }
                        dates.put(localDate, dateText);
                    }
                    return dateText;
                });

        SectionHeaderDelegate sectionHeaderDelegate = SectionHeaderDelegate.create(context, getSectionHeaderLayout());

        // Every delegate has an explicit view type, so the numbers stay fixed no matter what order
        // the delegates are registered in.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
            .addDelegate(2, sponsorDelegate)
                .addDelegate(3, speakerDelegate)
                .addDelegate(4, exhibitorDelegate)
                .addDelegate(5, sessionDelegate)
                .addDelegate(6, placeDelegate)
                .addDelegate(7, attendeeDelegate)
                .addDelegate(8, aboutSectionDelegate)
                // sections
                .addDelegate(SESSION_SECTION_HEADER_VIEWTYPE, sessionHeaderDelegate)
                .addDelegate(SECTION_HEADER_VIEWTYYPE, sectionHeaderDelegate);
    }

    public void updateSettings(HubSettings settings) {
        // The hub settings store hide flags, so they are negated to become show flags. settings
        // must be non-null.
        attendeeDelegate.setShowCompany(!settings.hideProfileCompany);
        attendeeDelegate.setShowPosition(!settings.hideProfilePosition);
    }

    /**
     * These item hooks from the base class do nothing, because the overrides below send creation
     * and binding straight to the delegates manager.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    /**
     * Payloads are passed on so that delegates can update part of a row instead of doing a full
     * rebind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    /**
     * The method reference adapts the Action1 to each delegate's listener type. The header
     * delegates are left without a listener.
     */
    @Override
    public void setOnItemClickListener(Action1<Object> listener) {
        sponsorDelegate.setClickListener(listener::call);
        speakerDelegate.setClickListener(listener::call);
        exhibitorDelegate.setClickListener(listener::call);
        sessionDelegate.setClickListener(listener::call);
        placeDelegate.setClickListener(listener::call);
        attendeeDelegate.setClickListener(listener::call);
        aboutSectionDelegate.setClickListener(listener::call);
    }
}
