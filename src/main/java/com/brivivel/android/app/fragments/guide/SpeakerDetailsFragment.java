/*
 * Shows one speaker's details screen on top of SocialDetailsFragment, which calls the
 * Identifiable-based hooks overridden here; each hook casts its item to Speaker and reads the
 * matching speaker field. onCreate takes the speaker from the navigation params and builds the two
 * delegates that render session rows and their day headers. buildItemData then swaps that speaker
 * for the matching copy found in the app config, and bindDetails uses the config to list the
 * speaker's sessions, grouped under one section per schedule feature. onCreate has to run before
 * buildItemData and onViewCreated, since both read mSpeaker.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.adapters.delegates.SessionsHeaderDelegate;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.DefaultDetailsTitleAnimatorImpl;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import rx.functions.Action1;

/**
 * Shows information about a speaker (about, social, documents, sessions)
 */
public class SpeakerDetailsFragment extends SocialDetailsFragment
        implements ParametrizedFragment<SpeakerParams>, AppStageInjectable {

    /**
     * Injected through injectMembers; onCreate hands it to the session delegate, so it has to be
     * set before onCreate runs.
     */
    SessionReminderController sessionReminderController;

    /**
     * Starts as the speaker from the navigation params and is replaced in buildItemData by the
     * instance found in the config, if there is one.
     */
    private Speaker mSpeaker;
    private SessionsHeaderDelegate sectionHeaderDelegate;
    private SessionDelegate sessionDelegate;
    private DefaultDetailsTitleAnimatorImpl titleAnimator;

    /**
     * Every Identifiable hook below casts its argument to Speaker, so a non-Speaker item throws
     * ClassCastException.
     */
    @Override
    protected List<FileItem> getDocuments(Identifiable item) {
        return getFiles((Speaker) item);
    }

    @Override
    protected void bindDetails(AppStageConfig config, Identifiable item) {
        bindDetails(config, (Speaker) item);
    }

    @Override
    protected String getSubtitle2(Identifiable item) {
        return buildSubtitle((Speaker) item);
    }

    @Override
    protected Identifiable getItem() {
        return getSpeaker();
    }

    @Override
    protected String getDescription(Identifiable item) {
        return getDescription((Speaker) item);
    }

    @Override
    protected Drawable loadIconDrawable(Identifiable item) {
        return loadAvatar((Speaker) item);
    }

    @Override
    protected String extractLinkedinLink(Identifiable item) {
        return getLinkedin((Speaker) item);
    }

    @Override
    protected String extractFacebookLink(Identifiable item) {
        return getFacebook((Speaker) item);
    }

    @Override
    protected String extractTwitterLink(Identifiable item) {
        return getTwitter((Speaker) item);
    }

    @Override
    protected String extractWebsite(Identifiable item) {
        return getWebsite((Speaker) item);
    }

    @Override
    protected String extractPhone(Identifiable item) {
        return getPhone((Speaker) item);
    }

    @Override
    protected String extractEmail(Identifiable item) {
        return getEmail((Speaker) item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the SpeakerParams this fragment was opened with.
        mSpeaker = getContentParams(this).speaker();

        // Today, yesterday and tomorrow are worked out once here, so the header labels stay
        // relative to the day the fragment was created.
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1L);
        LocalDate tomorrow = today.plusDays(1L);
        DateTimeFormatter dateFormatter = TimeUtils.monthDayFormatter(getActivity());

        // Maps a header's start time to its label. If today is the 10th, a session on the 11th
        // gets the tomorrow string and one on the 13th is printed with the month-day formatter.
        sectionHeaderDelegate = SessionsHeaderDelegate.create(getActivity(), R.layout.adapter_item_session_header, start -> {
            LocalDate itemDate = start.toLocalDate();
            if (today.isEqual(itemDate)) {
                return getString(R.string.today);
            } else if (yesterday.isEqual(itemDate)) {
                return getString(R.string.yesterday);
            } else if (tomorrow.isEqual(itemDate)) {
                return getString(R.string.tomorrow);
            } else {
                return itemDate.format(dateFormatter);
            }
        });

        sessionDelegate = SessionDelegate.attachedSession(getActivity(), sessionReminderController);
        // Reports the opened session to analytics, passing the session id in both id slots, then
        // navigates to the session screen.
        sessionDelegate.setClickListener(item -> { final Session session = (Session) item;
            keenHelper.reportObjectDetails(session.settings().featureId(), session.type(),
                    session.id(), session.id(), "object");
            contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built once the view exists, from whichever speaker mSpeaker holds at this point.
        titleAnimator = new DefaultDetailsTitleAnimatorImpl(view, mSpeaker, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    @Override
    protected ItemData<Speaker> buildItemData(AppStageConfig config) {
        // These are the fallbacks used when no speakers feature in the config holds a speaker with
        // the same id.
        String itemFeatureId = mSpeaker.featureId();
        String itemFeatureType = "feature-speakers";

        Speaker foundSpeaker = null;
        List<SpeakersFeature> features = config.data.getFeaturesByClass(SpeakersFeature.class);
        // The labeled break leaves both loops on the first id match, so if the id appears more
        // than once, the first feature in config order wins.
        search:
        for (SpeakersFeature feature : features) {
            for (Speaker item : feature.speakers()) {
                if (item.id().equals(mSpeaker.id())) {
                    itemFeatureId = feature.id();
                    itemFeatureType = feature.type();
                    foundSpeaker = item;
                    break search;
                }
            }
        }

        // If no match is found, the speaker from the params stays in use.
        if (null != foundSpeaker) {
            mSpeaker = foundSpeaker;
        }

        return ItemData.create(mSpeaker, Utils.findAttachedMaps(mSpeaker.id(), config),
                itemFeatureId, itemFeatureType);
    }

    protected void bindDetails(AppStageConfig config, Speaker item) {
        super.bindDetails(config, item);

        // The sessions block is hidden unless both the config and the speaker are present.
        if (item != null && config != null) {
            setupSessions(config, item);
        } else {
            mSessionsLayout.setVisibility(View.GONE);
        }

        // Hides the menu button when the speaker's feature id is not found in the config.
        if (config != null && config.data.getFeatureById(item.featureId()) == null) {
            // Feature is not in the config: no bookmark and notes button
            mMenuFab.setVisibility(View.GONE);
        }

        // keepUntilDestroyView receives the object returned by the binding, tying it to the view's
        // lifetime.
        keepUntilDestroyView(guideActionFabController.bindBookmarkAndNotesButton(item, mMenuFab, getBaseActivity()));
    }

    private void setupSessions(AppStageConfig config, Speaker speaker) {
        // Clearing first stops a rebind from stacking duplicate sections. The block stays hidden
        // until some schedule turns out to have sessions.
        mSessionsLayout.removeAllViews();
        mSessionsLayout.setVisibility(View.GONE);

        //how many schedules do we have?
        List<ScheduleFeature> scheduleFeatures = new ArrayList<>(1);
        for (Feature feature : config.data.features) {
            if (feature instanceof ScheduleFeature) {
                scheduleFeatures.add((ScheduleFeature) feature);
            }
        }
        //get separate list of sessions per schedule
        List<List<Session>> perScheduleSessions = fetchSpeakerSessions(speaker, scheduleFeatures);

        //time to populate our screen
        for (int i = 0; i < scheduleFeatures.size(); i++) {
            ScheduleFeature scheduleFeature = scheduleFeatures.get(i);
            List<Session> sessions = perScheduleSessions.get(i);

            // A schedule with no sessions for this speaker adds neither a header nor rows.
            if (!sessions.isEmpty()) {
                mSessionsLayout.setVisibility(View.VISIBLE);
                //draw UI for single schedule
                addSessionsSection(scheduleFeature, sessions);
                // Called again after each section is added.
                refreshDescriptionState();
            }
        }
    }

    /**
     * Builds one list per schedule, in schedule order, and leaves a list empty if the speaker has
     * no sessions in it. A session is matched when its speakers list contains the speaker's id,
     * and every day of each schedule is scanned.
     */
    private List<List<Session>> fetchSpeakerSessions(Speaker speaker, List<ScheduleFeature> schedules) {
        List<List<Session>> perDaySessions = new ArrayList<>(schedules.size());
        //loop through schedules and collect speaker sessions
        for (ScheduleFeature feature : schedules) {
            List<Session> sessions = new ArrayList<>();
            perDaySessions.add(sessions);

            List<Day> days = feature.days();
            for (Day day : days) {
                for (Session session : day.sessions()) {
                    if (session.speakers().contains(speaker.id())) {
                        sessions.add(session);
                    }
                }
            }
        }
        return perDaySessions;
    }

    /**
     * Adds a header TextView with the schedule name, then walks the list from
     * Utils.sortSessionsByDay. In that list, LocalDateTime entries become day headers and Session
     * entries become rows; entries of any other type are skipped.
     */
    private void addSessionsSection(ScheduleFeature feature, List<Session> sessions) {
        TextView subheader = createSectionHeader(feature.name(), mSessionsLayout);
        mSessionsLayout.addView(subheader);

        List<Object> sortedSessions = Utils.sortSessionsByDay(sessions);
        for (int j = 0; j < sortedSessions.size(); j++) {
            Object rawValue = sortedSessions.get(j);
            if (rawValue instanceof Session) {
                Session session = (Session) rawValue;
                SessionDelegate.SessionViewHolder holder = sessionDelegate.createSessionViewHolder(mSessionsLayout);
                // Lets the delegate rebind this same holder and session at a given position, and
                // passes itself along so later rebinds keep working.
                Action1 sessionRebinderAction = new Action1() {
                    @Override
                    public void call(Object o) {
                        rebind((Integer) o);
                    }

                    public void rebind(Integer position) {
                        sessionDelegate.bindSessionViewHolder(holder, session, position, this);
                    }
                };
                // The first bind uses j, the index in the mixed header-and-session list, as the
                // position.
                sessionDelegate.bindSessionViewHolder(holder, session, j, sessionRebinderAction);
                mSessionsLayout.addView(holder.itemView);
            } else if (rawValue instanceof LocalDateTime) {
                LocalDateTime header = (LocalDateTime) rawValue;
                SessionsHeaderDelegate.SectionHeaderViewHolder holder = sectionHeaderDelegate.createSessionHeaderViewHolder(mSessionsLayout);
                sectionHeaderDelegate.bindSessionHeaderViewHolder(holder, header);
                mSessionsLayout.addView(holder.itemView);
            }
        }
    }

    /**
     * Joins both subtitles with a newline when both are non-empty, so "A" and "B" give "A\nB". If
     * only one is non-empty, that one is returned. If both are empty, the second branch returns
     * subtitle1 as it is.
     */
    protected String buildSubtitle(Speaker speaker) {
        String subtitle1 = speaker.getSubtitle();
        String subtitle2 = speaker.getSubsubtitle();
        String subtitle;
        if (!TextUtils.isEmpty(subtitle1) && !TextUtils.isEmpty(subtitle2)) {
            // Display two subtitles
            subtitle = String.format("%s\n%s", subtitle1, subtitle2);
        } else if (TextUtils.isEmpty(subtitle2)) {
            subtitle = subtitle1;
        } else if (TextUtils.isEmpty(subtitle1)) {
            subtitle = subtitle2;
        } else {
            subtitle = null;
        }
        return subtitle;
    }

    /**
     * The avatar is sized to 80dp converted to pixels for this activity.
     */
    protected Drawable loadAvatar(Speaker speaker) {
        return AvatarLoader.with(getActivity())
                .forItem(speaker)
                .resize(Utils.dipToPixels(getActivity(), 80))
                .placeholder();
    }

    protected Speaker getSpeaker() {
        return mSpeaker;
    }

    protected List<FileItem> getFiles(Speaker speaker) {
        return speaker.files();
    }

    protected String getEmail(Speaker speaker) {
        return speaker.email();
    }

    protected String getPhone(Speaker speaker) {
        return speaker.phone();
    }

    protected String getDescription(Speaker speaker) {
        return speaker.description();
    }

    /**
     * The social getters read mSpeaker rather than their parameter.
     */
    protected String getTwitter(Speaker speaker) {
        return mSpeaker.twitter();
    }

    protected String getFacebook(Speaker speaker) {
        return mSpeaker.facebook();
    }

    protected String getLinkedin(Speaker speaker) {
        return mSpeaker.linkedin();
    }


    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * Asks the base class for an oval icon.
     */
    @Override
    protected boolean isOvalImage() {
        return true;
    }

    @Override
    protected String getScreenName2() {
        return "feature-item-speaker";
    }

    /**
     * Always returns null, so no speaker gets a website value.
     */
    protected String getWebsite(Speaker speaker) { return null; }
}
