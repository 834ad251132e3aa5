/*
 * Shows attendees in a sectioned, fast-scrollable list where one delegate renders every attendee
 * row. setItems keeps a copy of the raw attendees and, depending on the current sorting, either
 * passes them straight to the base class or first puts an uppercase one-character header string
 * before each run of attendees that share a first character of name, last name or company.
 * setSorting rebuilds from that stored copy, so header strings are never fed back in.
 * Fast-scroller titles come from the base class's sections.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.AttendeeDelegate;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class AttendeeAdapter extends BaseSectionedItemAdapter<Attendee> implements SectionTitleProvider {
    /**
     * Unsectioned copy of the last list given to setItems; setSorting rebuilds from it.
     */
    private List<Attendee> attendees = new ArrayList<>();
    private final AdapterDelegatesManager<List<Object>> delegatesManager;
    private final AttendeeDelegate attendeeDelegate;

    private AttendeeSorting attendeeSorting = AttendeeSorting.NONE;

    public AttendeeAdapter(Context context, FollowBookmarkController followBookmarkController,
                              boolean showPosition) {
        super(context);

        attendeeDelegate = AttendeeDelegate.create(context, followBookmarkController, this, showPosition);

        // The one delegate is registered for view type 0 and as fallback, so every view type
        // resolves to it.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(0, attendeeDelegate)
                .setFallbackDelegate(attendeeDelegate);
    }

    public AttendeeAdapter(Context context, FollowBookmarkController followBookmarkController) {
        this(context, followBookmarkController, true);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The delegate gets the base class's full item list plus the position, not a single
        // attendee.
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void setItems(List<Attendee> items) {
        // copy to build the new lists from
        attendees = new ArrayList<>(items);

        switch (attendeeSorting) {
            case NAME:
                buildSectionsFromFirstSymbols(
                        attendees, (attendee -> attendee.badge().attrs().name())
                );
                break;
            case LASTNAME:
                buildSectionsFromFirstSymbols(
                        attendees, (attendee -> attendee.badge().attrs().lastName())
                );
                break;
            case COMPANY:
                buildSectionsFromFirstSymbols(
                        attendees, (attendee -> attendee.badge().attrs().company())
                );
                break;
            // Rating and no sorting both show a flat list with no header rows.
            case RATING:
                super.setItems(attendees);
                break;
            default:
                super.setItems(attendees);
                break;
        }
    }

    /**
     * Headers start only where the first character changes between neighbours, so the input must
     * already be ordered by the same field to get one header per character. Example: names anna,
     * Alex, bob give "A", anna, Alex, "B", bob; an empty input gives an empty list.
     */
    private void buildSectionsFromFirstSymbols(List<Attendee> items, Func1<Attendee, String> extractor) {
        final List resultItems = new ArrayList<>();
        String currentHeader = null;
        int currentStartIndex = items.size();

        for (int i = 0; i < items.size(); i++) {
            String symbolToShow;

            final String nameToShow = extractor.call(items.get(i));
            // Blank or null names fall under a single-space header.
            if (TextUtils.isEmpty(nameToShow)) {
                symbolToShow = " ";
            } else {
                // Taking a whole code point keeps characters outside the basic plane, which span
                // two chars, intact.
                final int codePoint = nameToShow.codePointAt(0);
                symbolToShow = new String(Character.toChars(codePoint));
            }

            if (currentHeader == null) {
                currentHeader = symbolToShow;
                resultItems.add(currentHeader.toUpperCase());
                currentStartIndex = 0;
            } else if (symbolToShow.compareToIgnoreCase(currentHeader) != 0) {
                resultItems.addAll(items.subList(currentStartIndex, i));
                resultItems.add(symbolToShow.toUpperCase());
                currentHeader = symbolToShow;
                currentStartIndex = i;
            }
        }
        // Flushes the last run; on empty input this is the empty range from 0 to 0.
        resultItems.addAll(items.subList(currentStartIndex, items.size()));

        super.setItems(resultItems);
    }

    public void setSorting(AttendeeSorting sorting) {
        attendeeSorting = sorting;
        setItems(attendees);
    }

    @Override
    public void setOnItemClickListener(Action1<Attendee> onClickListener) {
        attendeeDelegate.setClickListener(onClickListener);
    }

    @Override
    public String getSectionTitle(int position) {
        // Returns null when there are no sections or the position maps to none.
        if (getSections() != null &&
                getSectionForPosition(position) >= 0) {
            return getSections()[getSectionForPosition(position)].toString();
        } else {
            return null;
        }
    }

    /**
     * Only forwards the flag; no refresh is triggered here.
     */
    public void showPosition(boolean isShow) {
        attendeeDelegate.setShowPosition(isShow);
    }

    public void showCompany(boolean isShow) {
        attendeeDelegate.setShowCompany(isShow);
    }
}
