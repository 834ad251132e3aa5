/*
 * Produces the timeline's custom items: a login prompt whenever the profile is missing or its
 * email is unverified. Each custom item gets a timestamp saved on first use in a JSON map in
 * SharedPreferences, so its place in the sorted timeline stays stable. customItemUpdates()
 * combines profile updates with the saved-date map read by getSavedDatesUpdates(). The three
 * fields are filled by member injection and must be set before it is called.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.custom.LoginTimelineItem;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TimeLineCustomItemsProvider {

    @Inject protected ProfileReactiveDataset profileReactiveDataset;
    @Inject protected ObjectMapper mapper;
    @Inject protected SharedPreferences preferences;

    /**
     * Preference key of the JSON map from item key to first-seen date.
     */
    private static final String CUSTOM_ITEMS_TIMESTAMPS = "custom_times_timestamps";
    private static final String LOGIN_CUSTOM_ITEM_DATE = "login_custom_item_date";

    public Observable<List<TimeLineItem>> customItemUpdates() {
        return Observable.combineLatest(
                profileReactiveDataset.getUpdates(),
                getSavedDatesUpdates(),
                (profile, savedDates) -> {
                    List<TimeLineItem> customItems = new ArrayList<>(4);

                    // Returns the saved date for id. On first use it records the current time,
                    // writes the whole map back as JSON and returns that time; a serialization
                    // failure skips the write, so the date then lives only in this emission's map.
                    final Func1<String, Date> timestampFor = id -> {
                        Date result = savedDates.get(id);
                        if (result == null) {
                            result = new Date();
                            savedDates.put(id, result);
                            try {
                                // This write changes the very preference getSavedDatesUpdates()
                                // reads, so the new date becomes part of the saved map for later
                                // emissions.
                                preferences.edit().putString(CUSTOM_ITEMS_TIMESTAMPS, mapper.writeValueAsString(savedDates))
                                        .apply();
                            } catch (JsonProcessingException ignored) {
                            }
                        }
                        return result;
                    };

                    // A null profile is treated like an unverified one, so the login item is shown
                    // in both cases.
                    if (profile == null || profile.verified() == Profile.EmailVerified.unverified) {
                        final Date customItemDate = timestampFor.call(LOGIN_CUSTOM_ITEM_DATE);
                        customItems.add(new LoginTimelineItem(customItemDate));
                    }

                    return customItems;
                });
    }

    /**
     * Emits the key once at start, then each value from RxUtils.getSharedPrefUpdateObservable, and
     * uses each emitted value as the preference key to re-read and parse the map on the IO
     * scheduler. A missing value reads as "{}", and a parse failure yields an empty map.
     */
    private Observable<Map<String, Date>> getSavedDatesUpdates() {
        return Observable.concat(
                Observable.just(CUSTOM_ITEMS_TIMESTAMPS),
                RxUtils.getSharedPrefUpdateObservable(preferences, CUSTOM_ITEMS_TIMESTAMPS))
                .observeOn(Schedulers.io())
                .map(s -> {
                    String json = preferences.getString(s, "{}");
                    try {
                        return mapper.readValue(json,
                                mapper.getTypeFactory().constructMapType(HashMap.class,
                                        String.class, Date.class));
                    } catch (IOException ignored) {
                    }
                    return new HashMap<>();
                });
    }

}
