/*
 * Drives a one-to-one chat screen. Once bound, it combines the current user, the opponent and hub
 * settings, and each emission of that combination restarts two tracked streams. One stream derives
 * the block state; the other merges the stored conversation with locally queued outgoing messages
 * into dated list items. User actions go either to the waiting-message list or, as briefcase
 * records, through BriefcaseHelper, and the streams pick the results back up. The public methods
 * read shared fields (me, opponent, submittedMessages, chatBlockState) that those streams fill, so
 * they assume the view is bound and the first combination has arrived.
 */
package com.brivivel.android.app.mvp.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class ChatPresenterImpl extends BasePresenter<ChatPresenter.View> implements ChatPresenter {

    /**
     * Page size passed to the conversation dataset when updateMessages asks for older messages.
     */
    private static final int LOAD_MESSAGE_LIMIT = 30;

    /**
     * Filled by the members injector after construction; when null, the opponent is never fetched
     * and the badge-based default stays in place.
     */
    @EventId
    String eventId;

    private final NotificationManager notificationManager;
    private final RpcApi rpcApi;
    private final ChatReactiveDataset chatReactiveDataset;
    private final ChatBlockReactiveDataset chatBlockReactiveDataset;
    private final BriefcaseHelper briefcaseHelper;
    private final UserAttendeeProvider userAttendeeProvider;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final AppSettingsProvider appSettingsProvider;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;

    private Attendee me;
    /**
     * Last list delivered by the conversation stream, replaced in combineMessages, possibly off
     * the main thread, and read on it by markRead, clearMessages and updateMessages; volatile
     * makes the new reference visible across threads.
     */
    private volatile List<Message> submittedMessages;
    /**
     * Outgoing messages not yet confirmed; its observable is one of the two inputs combined in
     * loadMessages.
     */
    private MessageObservableListImpl waitingMessages;
    private Attendee opponent;

    /**
     * A SerialSubscription holds one inner subscription, and set() unsubscribes the previous one,
     * so repeated runs of monitorBlocks and loadMessages never stack up parallel streams.
     */
    private SerialSubscription blockUpdatesSubscription;
    private SerialSubscription messageUpdatesSubscription;

    /**
     * Written only by the block stream in monitorBlocks; read by onMessageSendAction and
     * isOpponentBlocked.
     */
    private BlockType chatBlockState = BlockType.NONE;

    ChatPresenterImpl(
            Context context,
            RpcApi rpcApi,
            ChatReactiveDataset chatReactiveDataset,
            ChatBlockReactiveDataset chatBlockReactiveDataset,
            BriefcaseHelper briefcaseHelper,
            AppSettingsProvider appSettingsProvider,
            Cursor<AppearanceSettings.Colors> appColorsCursor,
            UserAttendeeProvider userAttendeeProvider,
            ProfileReactiveDataset profileReactiveDataset) {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.rpcApi = rpcApi;
        this.chatReactiveDataset = chatReactiveDataset;
        this.chatBlockReactiveDataset = chatBlockReactiveDataset;
        this.briefcaseHelper = briefcaseHelper;
        this.userAttendeeProvider = userAttendeeProvider;
        this.profileReactiveDataset = profileReactiveDataset;
        this.appSettingsProvider = appSettingsProvider;
        this.appColorsCursor = appColorsCursor;

        submittedMessages = new ArrayList<>();
        waitingMessages = new MessageObservableListImpl(rpcApi);
    }

    @Override
    public void attachView(View view, Badge opponent) {
        // createOpponentObservable and the combine in bindView read this field, so it must hold
        // the badge-based default before the view is bound.
        this.opponent = createDefaultOpponentAttendee(opponent);
        super.attachView(view);
    }

    @Override
    protected void bindView(View view, CompositeSubscription compositeSubscription) {
        // New holders per binding, added to the composite so they are unsubscribed together with
        // everything else bound here.
        blockUpdatesSubscription = new SerialSubscription();
        messageUpdatesSubscription = new SerialSubscription();

        compositeSubscription.add(blockUpdatesSubscription);
        compositeSubscription.add(messageUpdatesSubscription);

        compositeSubscription.add(
                // subscribe for app colors
                RxUtils.asObservable(appColorsCursor)
                        .compose(ReplayingShare.instance())
                        .subscribe(view::setAppColors));

        // The three sources emit independently; every emission, including a later profile or
        // settings change, re-runs monitorBlocks and loadMessages, whose SerialSubscriptions
        // replace the earlier streams.
        compositeSubscription.add(
                Observable.combineLatest(
                        createMeObservable(),
                        createOpponentObservable(),
                        appSettingsProvider.hubSettingsUpdates(), Triple::create)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(triple -> {
                            opponent = triple.second;
                            // me is filled by the doOnNext in createMeObservable; nothing is shown
                            // or loaded until both participants are known.
                            if (me == null || opponent == null) {
                                return;
                            }

                            view.onOpponentReceived(triple.third, opponent);

                            monitorBlocks();
                            loadMessages();
                        }));
    }

    private Observable<Attendee> createOpponentObservable() {
        // without an event id the opponent is not fetched
        if (eventId == null) {
            return Observable.just(opponent);
        }

        // Fetches the attendee under an id of the form eventId@profileId; on failure the current
        // default opponent is emitted instead, so the combine in bindView still fires.
        return rpcApi.attendeeFetch(createAttendeeId(eventId, opponent.badge()))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(error -> opponent)
                .toObservable();
    }

    private Attendee createDefaultOpponentAttendee(Badge badge) {
        // The empty attendee id marks an opponent that was not fetched, which showOpponentProfile
        // uses to open the badge instead of a profile.
        return Attendee.fakeAttendee("", Profile.createFakeProfile(getProfileId(badge), badge));
    }

    private Observable<Attendee> createMeObservable() {
        // Null profiles are filtered out so the combine waits for a real one; a null attendee
        // falls back to a fake attendee built from that profile.
        return Observable.combineLatest(
                userAttendeeProvider.attendeeObservable(),
                profileReactiveDataset.getUpdates()
                        .filter(RxUtils.notNull),
                (attendee, profile) -> attendee == null ? Attendee.fakeAttendee("", profile) : attendee)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(attendee -> {
                    // Stores the current user on the main thread before bindView's combine
                    // receives it.
                    me = attendee;
                });
    }

    private void monitorBlocks() {
        // first is true when a visible block briefcase owned by the opponent exists; second is
        // true when my own visible ChatBlockBriefcase names the opponent's profile.
        // defaultIfEmpty(false) makes each side emit even when nothing matches, so combineLatest
        // can start.
        Observable<Pair<Boolean, Boolean>> observable = Observable.combineLatest(
                chatBlockReactiveDataset.getUpdates()
                        .flatMap(briefcases -> Observable.from(briefcases)
                                .filter(briefcase -> !briefcase.hidden().status() && briefcase.ownerId().equals(opponent.profile().id()))
                                .map(briefcase -> true)
                                .defaultIfEmpty(false)),
                briefcaseHelper.getBriefcaseObservable()
                        .flatMap(briefcases -> Observable.from(briefcases)
                                .ofType(ChatBlockBriefcase.class)
                                .filter(briefcase -> !briefcase.hidden().status() && briefcase.attrs().profileId().equals(opponent.profile().id()))
                                .map(briefcase -> true)
                                .defaultIfEmpty(false)), Pair::create);

        blockUpdatesSubscription.set(
                observable.distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            // Priority: my own disable_messaging setting, then my block, then the
                            // opponent's block. For example, the pair (true, true) with messaging
                            // enabled gives BLOCKED_BY_ME.
                            chatBlockState = isMessagingDisabled()
                                    ? BlockType.MESSAGING_DISABLED
                                    : pair.second
                                    ? BlockType.BLOCKED_BY_ME
                                    : pair.first
                                    ? BlockType.BLOCKED_BY_OPPONENT
                                    : BlockType.NONE;

                            withView(view -> view.onChatBlockUpdated(opponent.badge().attrs().name(), chatBlockState));
                        }));

        // Triggers a refresh so the block stream just subscribed receives current data.
        chatBlockReactiveDataset.update();
    }

    private boolean isMessagingDisabled() {
        try {
            // A null me, profile or settings map throws and is caught; a missing key gives null,
            // which parseBoolean turns into false, as it does any text other than "true" in any
            // case.
            return Boolean.parseBoolean(me.profile().settings().get("disable_messaging"));
        } catch (Exception ignored) {
        }

        return false;
    }

    private void loadMessages() {
        // distinctUntilChanged drops repeated identical conversation lists; a change on either
        // input rebuilds the whole item list.
        Observable<List<ChatItem>> observable = Observable.combineLatest(
                chatReactiveDataset.getConversationUpdates(opponent.badge().id()).distinctUntilChanged(),
                waitingMessages.getObservable(), this::createChatItems);

        messageUpdatesSubscription.set(
                observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                            withView(view -> view.onMessagesReceived(list));
                            // Every delivered list marks the conversation read, even when only a
                            // waiting message changed.
                            markRead();
                        }));
    }

    private List<ChatItem> createChatItems(List<Message> submitted, List<Message> waiting) {
        List<Message> messages = combineMessages(submitted, waiting);
        List<ChatItem> result = new ArrayList<>();

        // groupByDate reads the last element unconditionally, so an empty list must return here.
        if (messages.isEmpty()) {
            return result;
        }

        groupByDate(messages, result);

        return result;
    }

    private List<Message> combineMessages(List<Message> submitted, List<Message> waiting) {
        // Keeps the server list in its delivered order for paging and the read marker; only the
        // merged copy below is sorted.
        submittedMessages = submitted;

        List<Message> result = new ArrayList<>(submitted);
        result.addAll(waiting);

        // Newest first: comparing m2 to m1 puts later createdAt values earlier.
        Collections.sort(result, (m1, m2) -> m2.entry().createdAt().compareTo(m1.entry().createdAt()));

        return result;
    }

    private void groupByDate(List<Message> messages, List<ChatItem> result) {
        // Both calendars use the default time zone; only year and day-of-year of neighbouring
        // messages are compared.
        Calendar calCurrent = Calendar.getInstance();
        Calendar calNext = Calendar.getInstance();

        // After each message a DATE item follows when the next, older message is on another
        // calendar day, and the oldest message always gets one. Example: A and B on day 5 and C on
        // day 4 give A, B, DATE(day 5), C, DATE(day 4).
        for (int i = 0; i < messages.size() - 1; i++) {
            Message current = messages.get(i);
            calCurrent.setTime(current.entry().createdAt());
            calNext.setTime(messages.get(i + 1).entry().createdAt());

            result.add(createChatItem(current));

            if (calCurrent.get(Calendar.YEAR) != calNext.get(Calendar.YEAR)
                    || calCurrent.get(Calendar.DAY_OF_YEAR) != calNext.get(Calendar.DAY_OF_YEAR)) {

                result.add(new ChatItem(current.entry().createdAt(), ChatItem.Type.DATE));
            }
        }

        Message last = messages.get(messages.size() - 1);

        result.add(createChatItem(last));
        result.add(new ChatItem(last.entry().createdAt(), ChatItem.Type.DATE));
    }

    private ChatItem createChatItem(Message message) {
        // A message from me without a server id is still waiting; its row is driven by the
        // presenter kept in waitingMessages, which reports back through onMessageSendAction.
        if (message.entry().fromBadge().id().equals(me.badge().id())) {
            if (TextUtils.isEmpty(message.id())) {
                MessagePresenter presenter = waitingMessages.findPresenterFor(message);
                presenter.setOnSendAction(this::onMessageSendAction);

                return new ChatItem(presenter, ChatItem.Type.MESSAGE_MY_SENDING);
            }

            return new ChatItem(message, ChatItem.Type.MESSAGE_MY_SENT);
        }

        return new ChatItem(message, ChatItem.Type.MESSAGE_OPPONENT);
    }

    private void onMessageSendAction(MessagePresenterImpl.MessageState state, MessagePresenterImpl.MessageFailReason reason, Message message) {
        switch (state) {
            // SENT has no break and falls into CANCELED, so after the conversation update the
            // waiting copy is removed as well.
            case SENT:
                // update the conversation with the sent message
                chatReactiveDataset.update(null, message.id(), -1);

                // refresh block state if the chat was blocked
                if (chatBlockState != BlockType.NONE) {
                    chatBlockReactiveDataset.update();
                }
            case CANCELED:
                // remove waiting message
                waitingMessages.remove(message);
                break;
            // A failed message stays in the waiting list; updateBlockState reacts to the reason.
            case FAILED:
                updateBlockState(reason);
                break;
        }
    }

    private void updateBlockState(MessagePresenterImpl.MessageFailReason reason) {
        // A messaging-disabled failure goes straight to the view; any other reason refreshes the
        // block state in case a block caused it.
        if (reason == MessagePresenterImpl.MessageFailReason.MESSAGING_DISABLED) {
            withView(view -> view.onMessagingDisabledBy(opponent.badge().attrs().name()));
        } else {
            chatBlockReactiveDataset.update();
        }
    }

    @Override
    public void updateMessages(Action0 onUpdated) {
        // Pages back from the first entry of the last delivered list, or with a null id when none
        // has arrived. Emissions are ignored; only completion runs onUpdated, so an error never
        // calls it.
        String beforeId = submittedMessages.isEmpty() ? null : submittedMessages.get(0).id();

        chatReactiveDataset
                .update(null, beforeId, LOAD_MESSAGE_LIMIT)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(onUpdated)
                .subscribe(RxUtils.nop());
    }

    @Override
    public void sendMessage(String body) {
        // Requires me and opponent to be set by the bind; the message only enters the waiting
        // list, whose observable feeds loadMessages.
        waitingMessages.add(Message.newMessage(me.badge(), opponent.badge(), body));
    }

    private void markRead() {
        // Records the first submitted message as read for this opponent and cancels the
        // notification tagged with the opponent's badge id.
        if (!submittedMessages.isEmpty()) {
            ChatReadBriefcase briefcase = ChatReadBriefcase.create(
                    submittedMessages.get(0).id(), opponent.badge().id(), me.badge().id());

            briefcaseHelper.save(briefcase);
            notificationManager.cancel(opponent.badge().id(), 99);
        }
    }

    @Override
    public void clearMessages() {
        // Both briefcases point at the first submitted message; the local lists are emptied only
        // when something had been submitted.
        if (!submittedMessages.isEmpty()) {
            Message message = submittedMessages.get(0);
            ChatReadBriefcase read = ChatReadBriefcase.create(
                    message.id(), opponent.badge().id(), me.badge().id());

            ChatClearBriefcase clear = ChatClearBriefcase.create(
                    opponent.badge().id(), message.id(), me.badge().id());

            briefcaseHelper.save(read);
            briefcaseHelper.save(clear);

            submittedMessages.clear();
            waitingMessages.clear();
        }
    }

    @Override
    public void blockOpponent() {
        if (opponent != null) {
            // Saved through BriefcaseHelper, whose briefcase stream feeds the second half of the
            // pair in monitorBlocks.
            ChatBlockBriefcase briefcase = ChatBlockBriefcase.create(opponent.profile().id());
            briefcaseHelper.save(briefcase);
        }
    }

    @Override
    public void unblockOpponent() {
        if (opponent != null) {
            // Saves the same block with a hidden marker; monitorBlocks counts only briefcases
            // whose hidden status is false.
            ChatBlockBriefcase briefcase = ChatBlockBriefcase.create(opponent.profile().id())
                    .toBuilder()
                    .hidden(Hidden.hidden("unblock"))
                    .build();

            briefcaseHelper.save(briefcase);
        }
    }

    @Override
    public void showOpponentProfile() {
        if (opponent != null) {
            // An empty id means no fetched attendee, as with the badge-based default, so the badge
            // is shown instead of a profile.
            if (TextUtils.isEmpty(opponent.id())) {
                withView(view -> view.onViewBadge(opponent.badge()));
            } else {
                withView(view -> view.onViewProfile(opponent.id()));
            }
        }
    }

    @Override
    public boolean isOpponentBlocked() {
        // Only my own block counts; a block by the opponent or disabled messaging returns false.
        return chatBlockState == BlockType.BLOCKED_BY_ME;
    }

    public static String createAttendeeId(String evendId, Badge badge) {
        // Example: event id ev1 and badge id abc@x give ev1@abc.
        return String.format("%s@%s", evendId, getProfileId(badge));
    }

    public static String getProfileId(Badge badge) {
        // Takes the text before the first @, or the whole id when there is none; a badge id abc@x
        // gives abc.
        return badge.id().split("@")[0];
    }
}
