/*
 * Drives a mention picker for attendees. While a view is bound, hub settings updates are delivered
 * to the view on the main thread. Each mention string is turned into a type-ahead attendee search
 * whose results also go to the view. All searches share one SerialSubscription, created in
 * bindView, so starting a new search unsubscribes the previous one and only the latest query can
 * reach the view. loadAttendee depends on bindView having run first, because the serial
 * subscription field is still null before that.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class MentionAttendeesPresenterImpl extends BasePresenter<MentionAttendeesPresenter.View>
    implements MentionAttendeesPresenter {

    private final RpcApi rpcApi;
    private final HubSettingsReactiveDataset settingsDataset;

    /**
     * Created anew on each bind and added to that bind's composite subscription, so it ends along
     * with the other subscriptions of the binding.
     */
    private SerialSubscription attendeesSearchSub;

    public MentionAttendeesPresenterImpl(HubSettingsReactiveDataset settingsDataset, RpcApi rpcApi) {
        this.rpcApi = rpcApi;
        this.settingsDataset = settingsDataset;
    }

    @Override
    protected void bindView(final MentionAttendeesPresenter.View view, CompositeSubscription subscription) {
        attendeesSearchSub = new SerialSubscription();
        subscription.add(attendeesSearchSub);

        subscription.add(settingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setAttendeesSettings));
    }

    @Override
    public void closeClicked() {
        withView(MentionAttendeesPresenter.View::closeView);
    }

    @Override
    public void attendeeClicked(AttendeeStripped attendee) {
        withView(view -> view.mentionAttendee(attendee));
    }

    @Override
    public void loadAttendee(final String mention) {
        // An empty string closes the picker instead of searching, and it keeps the substring call
        // below from running on a zero-length string.
        if (mention.length() == 0) {
            withView(MentionAttendeesPresenter.View::closeView);
            return;
        }
        // skip the leading mention character
        String text = mention.subSequence(1, mention.length()).toString().trim();
        if (text.length() > 0) {
            // Calling set unsubscribes any earlier search still in flight, so a slow older
            // response cannot replace newer results; a failed search shows the loading error
            // instead.
            attendeesSearchSub.set(rpcApi.attendeeTypeAheadSearch(text, 50)
                    .map(response -> response.items)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> withView(view -> view.showAttendees(list)),
                            t -> withView(MentionAttendeesPresenter.View::showLoadingError)));
        } else {
            // Only the marker character was typed, so the list is cleared without calling the RPC
            // API.
            withView(view -> view.showAttendees(Collections.emptyList()));
        }
    }
}
