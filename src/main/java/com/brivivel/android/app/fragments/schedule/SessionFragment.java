/*
 * Shows one schedule session's details on top of BaseDetailsFragment. The base class's abstract
 * hooks are answered here with the session, its title, date-and-time line, description, files and
 * rating type, and this class adds location, tracks, a speakers section, a bookmark/notes fab and
 * a polls counter. onCreate reads the session and its id from the navigation params. buildItemData
 * then looks the id up again in the current app config, and a match there replaces the params
 * copy. Speakers are rebuilt whenever details are bound, while polls are fetched on every resume
 * and their subscription is dropped on pause.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SpeakerDelegate;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.timeline.quickpoll.PollDataUtils;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.InformLayout;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.SessionDetailsTitleAnimatorImpl;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class SessionFragment extends BaseDetailsFragment
        implements ParametrizedFragment<SessionParams>, AppStageInjectable {

    /**
     * These three views are filled by SessionFragment_ViewBinding, which also wires clicks on the
     * polls layout.
     */
    @BindView(R.id.tracks_flow_layout)
    FlowLayout mTracksFlowLayout;
    @BindView(R.id.place_text_view)
    TextView mPlaceTextView;
    @BindView(R.id.polls_layout)
    InformLayout mPollsLayout;

    /**
     * Rebuilt for each new view in onViewCreated and handed to the app bar behavior.
     */
    private SessionDetailsTitleAnimatorImpl titleAnimator;

    /**
     * Comes from the params and stays set even when session is null; config lookup, speaker
     * matching, polls and analytics all key on it.
     */
    private String sessionId;
    /**
     * May be null after onCreate; buildItemData replaces it with a config match or throws if it is
     * still null.
     */
    private Session session;

    @Override
    public String getTitle(Context fromContext) {
        // Example: with a base title of "Keynote" and an English locale this yields "Session
        // Keynote".
        return String.format("%s %s",
                fromContext.getString(R.string.session),
                super.getTitle(fromContext));
    }

    @Override
    protected List<FileItem> getDocuments(Identifiable identifiable) {
        // Each of these casts expects the Session that getItem or buildItemData supplies; any
        // other Identifiable would throw ClassCastException.
        return getSessionFiles((Session) identifiable);
    }

    @Override
    protected void bindDetails(AppStageConfig appStageConfig, Identifiable identifiable) {
        bindSessionDetails(appStageConfig, (Session) identifiable);
    }

    @Override
    protected String getSubtitle2(Identifiable identifiable) {
        return formatSchedule((Session) identifiable);
    }

    @Override
    protected String getItemTitle(Identifiable identifiable) {
        return getSessionTitle((Session) identifiable);
    }

    @Override
    protected Session getItem() {
        return getSession();
    }

    @Override
    protected String getDescription(Identifiable identifiable) {
        return getSessionDescription((Session) identifiable);
    }

    @Override
    protected String getRatingItemType(Identifiable identifiable) {
        return getSessionType((Session) identifiable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the same params object; the session may be null while the id is
        // set.
        session = getContentParams(this).session();
        sessionId = getContentParams(this).sessionId();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animator receives the session field as it stands now, together with the full
        // prefixed title.
        titleAnimator = new SessionDetailsTitleAnimatorImpl(view, session, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    @Override
    protected String getScreenName2() {
        return "feature-item-session";
    }

    protected Session getSession() {
        return session;
    }

    protected List<FileItem> getSessionFiles(Session session) {
        return session.files();
    }

    protected String getSessionType(Session session) {
        // Constant regardless of the session passed in; a subclass can override it to rate under
        // another type.
        return "session";
    }

    protected String formatSchedule(Session session) {
        String startTime = TimeUtils.formatLocalTime(getActivity(),
                session.startTime());
        String endTime = TimeUtils.formatLocalTime(getActivity(),
                session.endTime());
        // "MMMM dd" gives the full month name and a two-digit day in the locale from TimeUtils.
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MMMM dd",
                TimeUtils.getLocale(getActivity()));

        // Only the start time supplies the date, so a session that ends on the next day still
        // shows its start day. Example: 9:00 to 10:30 on March 5 gives "March 05, 9:00 - 10:30",
        // with the times shaped by TimeUtils.
        String date = session.startTime().format(dateFormatter);

        return String.format("%s, %s - %s", date,
                startTime, endTime);
    }

    protected String getSessionTitle(Session session) {
        return session.title();
    }

    protected String getSessionDescription(Session session) {
        return session.description();
    }

    @Override
    protected ItemData<Session> buildItemData(AppStageConfig configs) {
        // These defaults hold when no schedule feature contains the id: the params session's own
        // feature id, or null without one, and a fixed type string.
        String scheduleFeatureId = session == null ? null : session.getFeatureId();
        String scheduleFeatureType = "feature-schedule";
        Session newSession = null;
        // The first schedule session with a matching id wins
        search:
        for (ScheduleFeature f : configs.data.getFeaturesByClass(ScheduleFeature.class)) {
            for (Day day : f.days()) {
                // This loop variable shadows the field; the field changes only after the search,
                // below.
                for (Session session : day.sessions()) {
                    // A null sessionId never matches here, so the params session, if any, is kept.
                    if (session.id().equals(sessionId)) {
                        newSession = session;
                        scheduleFeatureId = f.id();
                        scheduleFeatureType = f.type();
                        break search;
                    }
                }
            }
        }
        // Without a match the params session stays, so a session missing from the config still
        // shows its passed-in data.
        if (newSession != null) {
            session = newSession;
        }

        // Reached only when neither the params nor the config supplied a session.
        if (session == null) {
            throw new IllegalStateException("Can't find session with id " + sessionId);
        }
        return ItemData.create(
                session,
                Utils.findAttachedMaps(sessionId, configs),
                scheduleFeatureId,
                scheduleFeatureType
        );
    }

    protected void bindSessionDetails(AppStageConfig configs, Session session) {
        super.bindDetails(configs, session);
        Utils.setValueOrHide(session.location(), mPlaceTextView);
        Utils.bindSessionTracks(session, mTracksFlowLayout);

        // setupSpeakers runs only when this check succeeds, which also ensures configs is non-null
        // there.
        if (hasSpeakers(configs)) {
            setupSpeakers(configs);
        }

        Subscription fabSubscription = guideActionFabController.bindBookmarkAndNotesButton(
                session, mMenuFab, getBaseActivity());

        // Tying the subscription to the view lifetime stops the fab binding when the view is
        // destroyed.
        keepUntilDestroyView(fabSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();

        // publish shares one pass over the poll items between the emptiness check and the count,
        // and combineLatest pairs the two results. Example: items [shown, hidden, shown] leave 2
        // non-hidden, giving (true, 2); no items or only hidden ones give (false, 0), and the
        // layout is gone.
        keepUntilPause(rpcApi.pollsForSession(sessionId)
                .flatMapObservable(pollsWrapper -> Observable.from(pollsWrapper.items)
                        .publish(polls -> {
                            Observable<?> nonHiddenPolls = polls.filter(PollDataUtils.nonHidden);
                            return Observable.combineLatest(
                                    nonHiddenPolls.isEmpty().map(RxUtils.not),
                                    nonHiddenPolls.count(),
                                    Pair::create);
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((pair) -> {
                    Boolean visible = pair.first;
                    Integer count = pair.second;
                    mPollsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // count picks the plural form and also fills the format argument, and the text
                    // is set even when the layout is hidden.
                    mPollsLayout.setText(getResources().getQuantityString(R.plurals.polls, count, count));
                }, (err) -> {
                    // Errors are only logged, so the polls layout keeps whatever visibility it had
                    // before.
                    Timber.e(err, "fail to load polls for session");
                }));
    }

    @OnClick(R.id.polls_layout)
    protected void onPollsClick() {
        // Opens the polls list for the same session id used to count them.
        getBaseActivity().switchContent(SessionPollsFragment.newInstance(sessionId));
    }

    private void setupSpeakers(AppStageConfig configs) {
        // Clearing and hiding first lets this method run again, for example after a bookmark
        // change, without duplicating views. The section reappears only when some feature has a
        // matching speaker.
        mSpeakersLayout.removeAllViews();
        mSpeakersLayout.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each SpeakersFeature becomes a pair of the feature and its speakers whose
        // scheduleSessions contain sessionId; features with no match are filtered out, so each
        // pair that reaches subscribe adds one header followed by its speaker rows.
        Observable.from(configs.data.features).ofType(SpeakersFeature.class)
                .flatMap(f -> Observable.from(Utils.emptyIfNull(f.speakers()))
                        .filter(s -> Utils.emptyIfNull(s.scheduleSessions()).contains(sessionId))
                        .toList()
                        .map(speakers -> Pair.create(f, speakers)))
                .filter(f -> !f.second.isEmpty())
                .subscribe(pair -> {
                    SpeakersFeature speakersFeature = pair.first;
                    List<Speaker> speakers = pair.second;
                    mSpeakersLayout.setVisibility(View.VISIBLE);

                    TextView titleTextView =
                            createSectionHeader(speakersFeature.name(), mSpeakersLayout);
                    mSpeakersLayout.addView(titleTextView);

                    for (Speaker speaker : speakers) {
                        View itemView = inflater.inflate(
                                R.layout.adapter_item_speaker, mSpeakersLayout, false);
                        SpeakerDelegate.SpeakerViewHolder itemViewHolder = new SpeakerDelegate.SpeakerViewHolder(itemView);
                        SpeakerDelegate.bindSpeakerView(itemViewHolder, speaker, getActivity());

                        followBookmarkController.bindBookmarkButton(speaker, itemViewHolder.bookmarkButton, () -> {
                            // A bookmark change rebuilds the whole speakers section from the same
                            // configs.
                            setupSpeakers(configs);
                        });

                        itemView.setOnClickListener(v -> {
                            // The analytics report records the speaker with this session as
                            // context, then the screen switches to that speaker.
                            keenHelper.reportObjectDetails(
                                    speaker.featureId(),
                                    speaker.type(),
                                    speaker.id(),
                                    sessionId,
                                    "object"
                            );
                            contentSwitcher().switchContent(ContentTypes.SPEAKER,
                                    SpeakerParams.create(speaker));
                        });

                        mSpeakersLayout.addView(itemView);
                    }

                    // Runs once per feature that has matching speakers, after its rows have been
                    // added.
                    refreshDescriptionState();
                }, err -> mSpeakersLayout.setVisibility(View.GONE));
    }

    private boolean hasSpeakers(AppStageConfig configs) {
        // Uses the same match as setupSpeakers but stops at the first hit; null configs, null
        // speaker lists and null scheduleSessions all count as no match.
        if (configs != null) {
            for (SpeakersFeature f : configs.data.getFeaturesByClass(SpeakersFeature.class)) {
                if (f.speakers() == null) {
                    continue;
                }
                for (Speaker s : f.speakers()) {
                    if (s.scheduleSessions() != null && s.scheduleSessions().contains(sessionId)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Hands this fragment to the app stage component, which fills its injected fields.
        component.inject(this);
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.layout_session_details_info;
    }

    @Override
    protected int getActionBarLayoutRes() {
        return R.layout.layout_session_polls_bar;
    }

}
