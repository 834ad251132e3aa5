/*
 * Drives the conversation list screen: once a view is bound it pushes app colors, waits for the
 * first non-null badge from the profile stream, then builds one summary per chat partner from chat
 * messages and stored clear and read markers, and triggers a server refresh. The badge is kept in
 * myBadge, and every later step reads it to tell which side of a message is the other person, so
 * loading and refresh only start after it arrives. Three inner subscriptions are created per bind
 * and added to that bind's subscription, so unsubscribing it ends them all. Errors reach the view
 * only as a localized string.
 */
package com.brivivel.android.app.mvp.chat;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.chat.MessageEntry;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.yheriatovych.reductor.Cursor;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class ConversationListPresenterImpl
        extends BasePresenter<ConversationListPresenter.View>
        implements ConversationListPresenter {

    private final Context context;
    private final AppMetadataHelper appMetadataHelper;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final ChatReactiveDataset chatReactiveDataset;
    private final BriefcaseHelper briefcaseHelper;
    private final FlowUtils flowUtils;
    private final AttendeesProvider attendeesProvider;

    /**
     * Set by member injection after construction; a null value disables conversation creation
     * unless appMetadataHelper.isSingle() returns true.
     */
    @EventId
    String eventId;

    /**
     * Holds the conversation-list stream; a new one is created on each bind.
     */
    private CompositeSubscription innerSubscription;
    /**
     * Setting a new subscription here unsubscribes the previous one, so repeated taps keep only
     * the latest pending login action.
     */
    private SerialSubscription loginSubscription;

    /**
     * Null until the first profile with a badge arrives; getOpponent dereferences it, so it must
     * be set before any message is grouped.
     */
    private Badge myBadge;
    /**
     * Like loginSubscription, each refresh replaces and unsubscribes the one before it.
     */
    private SerialSubscription refreshSubscription;

    ConversationListPresenterImpl(Context context,
                                  AppMetadataHelper appMetadataHelper,
                                  Cursor<AppearanceSettings.Colors> appColorsCursor,
                                  ProfileReactiveDataset profileReactiveDataset,
                                  ChatReactiveDataset chatReactiveDataset,
                                  BriefcaseHelper briefcaseHelper,
                                  FlowUtils flowUtils,
                                  AttendeesProvider attendeesProvider) {
        this.context = context;
        this.appMetadataHelper = appMetadataHelper;
        this.appColorsCursor = appColorsCursor;
        this.profileReactiveDataset = profileReactiveDataset;
        this.chatReactiveDataset = chatReactiveDataset;
        this.briefcaseHelper = briefcaseHelper;
        this.flowUtils = flowUtils;
        this.attendeesProvider = attendeesProvider;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        // Created anew on each bind and tied to that bind's subscription, so one unsubscribe ends
        // all three.
        innerSubscription = new CompositeSubscription();
        loginSubscription = new SerialSubscription();
        refreshSubscription = new SerialSubscription();

        subscription.add(innerSubscription);
        subscription.add(loginSubscription);
        subscription.add(refreshSubscription);

        // ReplayingShare keeps the last colors and replays them to later subscribers.
        subscription.add(RxUtils.asObservable(appColorsCursor)
                .compose(ReplayingShare.instance())
                .subscribe(view::setAppColors));

        // first(notNull) takes only the first non-null badge and then completes, so later profile
        // changes do not reload the list; if the stream completes with none, first emits an error
        // that is shown as a profile error.
        subscription.add(profileReactiveDataset
                .getUpdates()
                .map(Profile::badge)
                .first(RxUtils.notNull)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myBadge -> {
                    this.myBadge = myBadge;
                    // Order matters: myBadge is assigned before loadConversations and refresh,
                    // both of which read it.
                    loadConversations();
                    refresh();
                }, e -> {
                    notifyError(e, "can't receive profile", R.string.can_not_fetch_profile);
                }));
    }

    private void loadConversations() {
        // Combines the latest chat messages with two maps built from the briefcase list: opponent
        // badge id to the clear marker's version value, and opponent badge id to the last read id.
        // Nothing is emitted until all three sources have emitted once, and any new emission
        // rebuilds the triple; with duplicate badge ids in one list, toMap keeps the later entry.
        Observable<Triple<List<Message>, Map<String,String>, Map<String,String>>> allMessages =
                Observable.combineLatest(
                chatReactiveDataset.getUpdates(),
                briefcaseHelper.getBriefcaseObservable()
                        .flatMap(list -> Observable.from(list)
                                .ofType(ChatClearBriefcase.class)
                                .toMap(briefcase -> briefcase.attrs().badge(),
                                        briefcase -> briefcase.attrs().version())),
                briefcaseHelper.getBriefcaseObservable()
                        .flatMap(list -> Observable.from(list)
                                .ofType(ChatReadBriefcase.class)
                                .toMap(briefcase -> briefcase.attrs().badge(),
                                        briefcase -> briefcase.attrs().last())),
                Triple::create);

        // For each triple, groups messages by opponent id and keeps the newest per group by
        // createdAt; on equal times the later one in stream order wins, so messages at 10:00 and
        // 10:05 with one partner leave the 10:05 one. It wraps that message in a one-element list
        // with its opponent and unread flag, drops cleared conversations and collects the rest.
        // switchMap drops work on an older triple when a newer one arrives.
        Observable<List<Conversation>> storedConversations = allMessages
                .switchMap(triple ->
                        Observable.from(triple.first)
                                .groupBy(message -> getOpponent(message).id())
                            // get last message in the group
                            .flatMap(observable ->
                                    observable.reduce((message, message2) ->
                                            message.entry().createdAt().getTime() <= message2.entry()
                                                    .createdAt().getTime() ? message2 : message)
                                            .toList()
                                            .map(list -> new Conversation(list, getOpponent(list.get(0)),
                                                    notRead(list.get(0), triple.third))))
                            // hide cleared
                            .filter(conversation -> !isCleared(conversation.getLastMessage(), triple.second))
                            .toList());
        // The finished list is handed to the view on the main thread.
        innerSubscription.add(storedConversations
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> withView(view -> view.onConversationsReceived(list))));
    }

    /**
     * A conversation counts as cleared only when the stored marker for the opponent equals the id
     * of its newest message, so a message arriving after clearing brings the conversation back.
     */
    private boolean isCleared(Message message, Map<String, String> lastMessages) {
        Badge opponent = getOpponent(message);
        String clearedId = lastMessages.get(opponent.id());
        return clearedId != null && clearedId.equals(message.id());
    }

    /**
     * Returns the side that is not the current user: the sender when the recipient is me,
     * otherwise the recipient.
     */
    private Badge getOpponent(Message message) {
        MessageEntry entry = message.entry();
        return entry.toBadge().id().equals(myBadge.id()) ? entry.fromBadge() : entry.toBadge();
    }

    private boolean notRead(Message message, Map<String, String> lastMessages) {
        Badge opponent = getOpponent(message);
        String readId = lastMessages.get(opponent.id());
        // Unread when no read marker exists for the opponent or the marker sorts before the
        // message id by String.compareTo; for example marker "a1" and message "a2" give unread,
        // while equal ids give read.
        return readId == null || (readId != null && readId.compareTo(message.id()) < 0);
    }

    private void notifyError(Throwable e, String s, int message) {
        // Only the string resource reaches the view, as the loading error.
        withView(view -> view.onLoadingError(context.getString(message)));
    }

    @Override
    public void refresh() {
        // Runs the chat and profile updates together; mergeDelayError holds an error until both
        // finish, onErrorReturn turns it into a null item, and last() waits for completion, so the
        // view gets onRefreshed once after both end. If neither emits anything, last() fails and
        // the view gets the refresh error instead.
        refreshSubscription.set(Observable.mergeDelayError(
                chatReactiveDataset
                        .update(null, null, -1),
                profileReactiveDataset.update())
                .onErrorReturn(e -> null)
                .last()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    withView(View::onRefreshed);
                }, e -> {
                    notifyError(e, "conversation refresh error", R.string.can_not_load_conversations);
                }));
    }

    @Override
    public void startNewConversation(BaseAppActivity baseActivity) {
        // Wraps the action in flowUtils.loginedAction with the activity; the action reads the
        // available attendee filters and passes them, with the current user's badge id, to the
        // view as selection parameters.
        loginSubscription.set(flowUtils.loginedAction(() -> {
            AttendeeAvailableFilters filters = attendeesProvider.availableFilters();
            withView(view -> {
                AttendeeFilteredListParams params = AttendeeFilteredListParams
                        .forSelection(filters, myBadge.id());
                view.onStartNewConversation(params);
            });
        }, baseActivity));
    }

    @Override
    public boolean isConversationCreationEnabled() {
        // Requires the badge to be loaded, and either single mode or an injected event id.
        return myBadge != null && (appMetadataHelper.isSingle() || eventId != null);
    }
}
