/*
 * Streams recently seen attendees as RecentAttendeeItem values. It first shows a list cached in
 * shared preferences, then fresh server lists. A fetch runs when settings first arrive and again
 * on each emission of either the caller's update stream or the hub settings, but only while the
 * settings enable recent badges. Each fetched list is written back to the cache. Fetch errors are
 * swallowed so the stream keeps going, and consecutive equal items are suppressed.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.SharedPreferences;
import android.text.TextUtils;

import timber.log.Timber;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.recent.RecentAttendeeItem;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class RecentAtteneeAgregator {

    /**
     * Preference key holding the cached list as a JSON array.
     */
    public static final String RECENT_ATTENDEES_KEY = "recent_attendees_2";
    /**
     * Passes an attendee only if the badge name is non-empty, the attendee is not banned, and
     * either precreated profiles are enabled in settings or this attendee allows showing.
     */
    private static Func2<Attendee, HubSettings, Boolean> attendeeFilter = (attendee, settings) -> {
        String name = attendee.badge().attrs().name();
        boolean shouldBeShown = settings.showPrecreatedProfiles || attendee.isPrecreatedShowable();
        return !TextUtils.isEmpty(name)
                && !attendee.isBanned()
                && shouldBeShown;
    };

    private final AppSettingsProvider appSettingsProvider;
    private final ObjectMapper mapper;
    private final SharedPreferences preferences;
    private final RpcApi rpcApi;

    public RecentAtteneeAgregator(AppSettingsProvider appSettingsProvider, ObjectMapper mapper, SharedPreferences preferences, RpcApi rpcApi) {
        this.appSettingsProvider = appSettingsProvider;
        this.mapper = mapper;
        this.preferences = preferences;
        this.rpcApi = rpcApi;
    }

    Observable<RecentAttendeeItem> recentAttendees(Observable<?> update) {
        return Observable.combineLatest(
                appSettingsProvider.hubSettingsUpdates(),
                Observable.just((Object) null).concatWith(update),
                (settings, __) -> settings)
                .flatMap(settings -> {
                    // With recent badges off, a trigger emits nothing, so the last shown list
                    // stays on screen.
                    if(settings.recentBadges) {
                        // A failed fetch ends as empty for that trigger only, which keeps the
                        // outer stream alive for later triggers.
                        return rpcApi.attendeeRecents()
                                .flatMapObservable(r -> Observable.from(r.items)
                                        .toList()
                                        .doOnNext(items -> {
                                            try {
                                                // Saved after every successful fetch. A
                                                // serialization error is only logged, and the fresh
                                                // list is still emitted.
                                                String recentAttendees = mapper.writeValueAsString(items);
                                                preferences.edit()
                                                        .putString(RECENT_ATTENDEES_KEY, recentAttendees)
                                                        .apply();
                                            } catch (JsonProcessingException e) {
                                                Timber.e(e, "Unable to save recent attendees");
                                            }
                                        })
                                )
                                .onErrorResumeNext(e -> Observable.empty());
                    }

                    return Observable.empty();
                })
                .startWith(cachedRecentItems())
                .map(RecentAttendeeItem::new).distinctUntilChanged();
    }

    /**
     * Reads the cached JSON on the io scheduler, defaulting to "[]" when nothing is stored. Any
     * read or parse error yields an empty list instead of an error.
     */
    private Observable<List<AttendeeStripped>> cachedRecentItems() {
        return RxUtils.async(() -> {
            try {
                final String jsonRecentList = preferences.getString(RECENT_ATTENDEES_KEY, "[]");
                final List<AttendeeStripped> recentList = mapper.readValue(jsonRecentList,
                        mapper.getTypeFactory()
                                .constructCollectionType(ArrayList.class, AttendeeStripped.class));

                return Utils.filterNotNull(recentList);
            } catch (Exception e) {
                return Collections.emptyList();
            }
        }, rx.schedulers.Schedulers.io());
    }

}
