/*
 * Declares the remote procedure calls the app makes, one Java method per call, which Rpcfit turns
 * into a proxy at runtime. Each method's RPC value is the path sent in the request, and its
 * arguments become the positional request parameters. Its return type is either a Single of the
 * decoded response type, or Completable when only success matters. RPCEvent on the first parameter
 * moves that value into the event header of a registered call, and RPCOptional drops an argument
 * that is null. Methods with RPCSession supply their own session updater class; all others run as
 * registered calls with the default updater.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.model.DeviceInfo;
import com.brivivel.android.app.model.IdAndRev;
import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.ads.AdsListResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.model.chat.ChatMessagesResponse;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.events.EventsListResponse;
import com.brivivel.android.app.model.events.FindEventResponse;
import com.brivivel.android.app.model.notifications.NotificationListResponse;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.ProfileSessionListResponse;
import com.brivivel.android.app.model.profile.tags.BadgeTagsListResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.rss.RssFeedResponse;
import com.brivivel.android.app.model.timeline.TimeLineResponse;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.retroapi.management.session.LoginSessionUpdater;
import com.brivivel.android.app.providers.retroapi.management.session.LogoutSessionUpdater;
import com.brivivel.android.app.providers.retroapi.management.session.TokenLogoutSessionUpdater;

import java.util.List;
import java.util.Map;

import rx.Completable;
import rx.Single;

/**
 * Every method here must carry RPC and return Single or Completable. Otherwise Rpcfit.create
 * throws IllegalArgumentException while building its call table.
 */
public interface RpcApi {


    /**
     * A null lastFetchedId is left out of the parameters, so the request goes out with an empty
     * parameter list rather than a null entry.
     */
    @RPC("ads.all")
    Single<AdsListResponse> adsAll(@RPCOptional String lastFetchedId);

    /**
     * eventId is sent as the event header instead of as a parameter, so this request carries no
     * parameters. The Completable comes from converting the underlying Single and discarding its
     * value.
     */
    @RPC("event.checkout")
    Completable checkoutEvent(
            @RPCEvent String eventId
    );

    @RPC("events.fetchByCode")
    Single<FindEventResponse> findEventByCode(
            String promoCode
    );

    /**
     * Parameter order matters here: eventId is taken out first and put in the header. With
     * promoCode "ABC" the parameters are ["ABC"], and with a null promoCode they are empty.
     */
    @RPC("events.join")
    Single<IdAndRev> joinEvent(
            @RPCEvent String eventId,
            @RPCOptional String promoCode
    );

    @RPC("hub.settings")
    Single<HubSettings> hubSettings();

    @RPC("hub.requestDemo")
    Completable requestDemo(
            String firstName,
            String lastName,
            String email,
            String organisation);

    @RPC("hub.snapshot.fetchPersonalizedIfModified")
    Single<AppStageConfig> hubSnapshot(
            String etag);

    @RPC("device.subscribe")
    Single<String> deviceSubscribe(
            String handler,
            String token
    );

    @RPC("device.describe")
    Single<String> deviceDescribe(
            DeviceInfo body
    );

    @RPC("badge.listTags")
    Single<BadgeTagsListResponse> badgeTagsList();

    /**
     * RPCSession replaces the default session updater with LoginSessionUpdater. Whether the call
     * is registered follows the annotation's value element, which is left at its default here.
     */
    @RPC("device.createOrAcceptProfile")
    @RPCSession(sessionUpdater = LoginSessionUpdater.class)
    Single<LoginResponse> register(
            String name, String email,
            String password
    );

    /**
     * Shares the session handling of register; only the RPC path differs.
     */
    @RPC("device.loginIntoProfile")
    @RPCSession(sessionUpdater = LoginSessionUpdater.class)
    Single <LoginResponse> login(
            String name, String email,
            String password
    );

    @RPC("account.resendVerificationEmail")
    Single<String> profileResendVerification();

    @RPC("profile.me")
    Single<Profile> myProfile();

    @RPC("profile.save")
    Single<String[]> profileSave(
            BadgeAttributes body
    );

    /**
     * Both profileConnect overloads map to the same RPC path and differ only in whether the
     * network is passed as a SocialNetwork or a String. Each overload is a separate Method key in
     * Rpcfit's call table.
     */
    @RPC("profile.connect")
    Single<String> profileConnect(
            SocialNetwork profile,
            String authToken
    );

    @RPC("profile.connect")
    Single<String> profileConnect(
            String profile,
            String authToken
    );

    @RPC("profile.disconnect")
    Single<String> profileDisconnect(
            SocialNetwork profile,
            String authToken
    );

    /**
     * Both overloads use the same path, and the value argument is passed through as given. So a
     * String and a boolean reach the parameter list as different object types, with the boolean
     * arriving boxed.
     */
    @RPC("profile.settings")
    Single<String> profileSettings(
            String key,
            String value
    );

    @RPC("profile.settings")
    Single<String> profileSettings(
            String key,
            boolean value
    );

    @RPC("account.changePassword")
    Single<String> profileChangePassword(
            String currentPassword,
            String newPassword
    );

    @RPC("account.sendResetPasswordLink")
    Single<String> profileResetPasswordEmail(
            String email
    );

    @RPC("account.changeCredentials")
    Single<String> profileChangeCredentials(
            String password,
            String newEmail
    );

    /**
     * Only the trailing type is optional, so lastFetchedId is always sent, even when null, because
     * only RPCOptional parameters are filtered. For example, ("42", null) sends ["42"].
     */
    @RPC("activity.fetch")
    Single<AttendeeActivityItemsResponse> activityFetch(
            String lastFetchedId,
            @RPCOptional String type
    );

    @RPC("attendee.recents")
    Single<ListResponse<AttendeeStripped>> attendeeRecents();

    @RPC("attendee.typeaheadSearch")
    Single<ListResponse<AttendeeStripped>> attendeeTypeAheadSearch(String query, int count);

    @RPC("attendee.fetchAvailableFilters")
    Single<AttendeeAvailableFilters> attendeeAvailableFilters();

    @RPC("attendee.initialFetch")
    Single<StreamResponse<Attendee>> attendeesInitialConfig(AttendeesConfig config);

    @RPC("attendee.fetchPage")
    Single<StreamResponse<Attendee>> attendeesFetchPage(String nextPageToken);

    @RPC("attendee.fetch")
    Single<Attendee> attendeeFetch(String id);

    @RPC("attendee.me")
    Single<Attendee> attendeeMe();

    @RPC("notify.fetch")
    Single<NotificationListResponse> notifyFetch(
            @RPCOptional String lastFetchedId
    );

    @RPC("timeline.fetch")
    Single<TimeLineResponse> timelineFetch(
            @RPCOptional String lastFetchedId
    );

    @RPC("poll.linkedTo")
    Single<PollsListResponse> pollsForSession(String refId);

    @RPC("poll.linkedToTimeline")
    Single<PollsListResponse> pollsForTimeline();

    /**
     * Parameters keep their declaration order, so the message, attachment list and author map sit
     * at positions 0, 1 and 2 of the request.
     */
    @RPC("content.post.create")
    Single<String[]> timelineCreatePost(
            String message,
            List<? extends Attachment> attachments,
            Map<String, Boolean> author
    );

    @RPC("content.post.fetchThread")
    Single<TimelineDetails> fetchTimelinePostThread(
            String id
    );

    @RPC("content.photo.create")
    Single<String[]> timelineCreatePhoto(
            String message,
            String caption,
            List<Attachment> attachments,
            Map<String, Boolean> author
    );

    @RPC("content.photo.fetchThread")
    Single<TimelineDetails> fetchTimelinePhotoThread(
            String id
    );

    @RPC("content.editReply")
    Single<String[]> editReply(
            String message,
            String caption,
            String id
    );

    @RPC("content.post.edit")
    Single<String[]> timelineEditPost(
            String id,
            String message,
            String replyTo,
            List<? extends Attachment> media
    );

    @RPC("content.photo.edit")
    Single<String[]> timelineEditPhoto(
            String id,
            String message,
            String replyTo,
            List<Attachment> media
    );

    @RPC("poll.vote")
    Single<String[]> vote(
            String form,
            int ans
    );

    /**
     * Like the other Completable calls below, this reports only success or error; any response
     * value is discarded.
     */
    @RPC("content.like")
    Completable like(String itemId);

    @RPC("content.unlike")
    Completable unlike(String itemId);

    @RPC("content.hide")
    Completable contentRemove(String itemId);

    @RPC("content.markAsInappropriate")
    Completable contentMarkInappropriate(String itemId);

    @RPC("content.replyTo")
    Single<String[]> replyTo(
            String text,
            String to
    );

    @RPC("briefcase.save")
    Single<IdAndRev> briefcaseSave(Briefcase briefcase);

    @RPC("briefcase.sync")
    Single<ListResponse<Briefcase>> briefcaseSync(
            @RPCOptional String lastFetchedId
    );

    @RPC("chat.fetch")
    Single<ChatMessagesResponse> chatFetch(
            @RPCOptional String lastFetchedId
    );

    @RPC("chat.send")
    Single<IdAndRev> chatSend(
            String roomId,
            String message,
            String linkedTo
    );

    @RPC("chat.blocked")
    Single<ListResponse<ChatBlockBriefcase>> chatFetchBlocks();

    /**
     * The explicit value = form is the same as the shorter RPC("...") form used elsewhere.
     */
    @RPC(value = "events.fetchPersonalized")
    Single<EventsListResponse> eventsPersonalized();

    @RPC("rss.fetchFeed")
    Single<RssFeedResponse> getRssFeed(String url);

    /**
     * TokenLogoutSessionUpdater handles the session change for this call instead of the default
     * updater, and the reply is decoded as ProfileSessionListResponse.
     */
    @RPC("device.logoutByToken")
    @RPCSession(sessionUpdater = TokenLogoutSessionUpdater.class)
    Single<ProfileSessionListResponse> logoutFrom(String sessionHash);

    /**
     * logout and logoutFromAll both use LogoutSessionUpdater, so they share the same session
     * handling and differ only in RPC path.
     */
    @RPC("device.logout")
    @RPCSession(sessionUpdater = LogoutSessionUpdater.class)
    Single<String> logout();

    @RPC("device.logoutAll")
    @RPCSession(sessionUpdater = LogoutSessionUpdater.class)
    Single<String> logoutFromAll();

    @RPC("gamification.fetchAttendee")
    Single<LeaderboardAttendee> fetchLeaderboardAttendee(String lang);

    @RPC("gamification.fetchTopAttendees")
    Single<ListResponse<LeaderboardAttendee>> fetchTopAttendees();

    /**
     * Like every method without RPCSession, this runs as a registered call with the injected
     * current event id as its event header, since sessionId carries no RPCEvent annotation.
     */
    @RPC("rating.fetch")
    Single<Rating> rating(
            String sessionId
    );
}
