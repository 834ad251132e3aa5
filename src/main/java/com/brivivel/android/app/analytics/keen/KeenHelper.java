/*
 * Reports app-scoped user actions to Keen, using the injected app id as the collection name. Each
 * public method becomes one `sendReport` call with an "action" value plus object, source or search
 * pairs. `buildParams` adds the current event id and the stored device, profile and attendee ids
 * to every report. `eventId` and `persister` are filled in after construction by member injection,
 * and must be set before a queued report runs. Since `getScope` returns `SCOPE_APP`, reports go
 * out only when Keen was initialized with that scope.
 */
package com.brivivel.android.app.analytics.keen;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.utils.Utils;

import java.util.HashMap;
import java.util.Map;

@AppStageScope
public class KeenHelper extends BaseKeenHelper {

    /**
     * Property keys shared by the report methods and `buildParams`.
     */
    private static final String ATTENDEE = "attendee";
    private static final String DEVICE = "device";
    private static final String EVENT = "event";
    private static final String PROFILE = "profile";
    private static final String OBJECT_ID = "objectId";
    private static final String OBJECT_TYPE = "objectType";
    private static final String SOURCE_ID = "sourceId";
    private static final String SOURCE_TYPE = "sourceType";
    private static final String OWNER = "owner";
    private static final String TARGET = "target";
    private static final String ORGANIZATION_ID = "organizationId";

    // Places source
    public static final String SRC_OBJECT = "object";
    public static final String SRC_BOOKMARKS = "bookmarks";
    public static final String SRC_SEARCH = "search";
    public static final String SRC_NOTES = "notes";
    public static final String SRC_ADVERTISEMENT = "ad";
    public static final String SRC_EVENT_CARD = "event-card";
    public static final String SRC_ORGANIZATION_PROFILE = "organization-profile";
    public static final String SRC_FEATURE = "feature";
    public static final String SRC_FULLSCREEN_PHOTO_GALLERY = "fullscreen-photo-gallery";

    // Event types
    public static final String TYPE_EVENTS_FEATURED = "featured";
    public static final String TYPE_EVENTS_ALL = "all";

    /**
     * Injected current event id, which may be null. `buildParams` then sends "" in its place.
     */
    @EventId
    String eventId;
    Persister persister;

    /**
     * The app id becomes the collection every report is queued to.
     */
    public KeenHelper(@AppId String appId) {
        super(appId);
    }

    @Override
    protected Map<String, Object> buildParams() {
        // A fresh map per report, since `sendReport` writes pairs into it. A pair with the same
        // key replaces these values: `reportCheckin("e2", …)` sends event=e2 even if the injected
        // id is e1.
        final Map<String, Object> params = new HashMap<>(8);
        params.put(EVENT, eventId == null ? "" : eventId);
        params.put(DEVICE, persister.load(StorageKeys.DEVICE_ID));
        params.put(PROFILE, persister.load(StorageKeys.PROFILE_ID));
        params.put(ATTENDEE, persister.load(StorageKeys.ATTENDEE_ID));
        return params;
    }

    // Guide

    public void reportFeature(Feature feature, String sourceId, String source) {
        sendReport("action", "root",
                OBJECT_ID, feature.id(),
                OBJECT_TYPE, feature.type(),
                SOURCE_ID, sourceId,
                SOURCE_TYPE, source);
    }

    /**
     * Passes null source id and type, so `sendReport` leaves those two keys out.
     */
    public void reportObjectDetails(String entityId, String entityType, String entityTarget) {
        reportObjectDetails(entityId, entityType, entityTarget, null, null);
    }

    // Object

    public void reportObjectDetails(String entityId, String entityType, String entityTarget,
            String srcId, String src) {
        // The object id sent is `entityTarget`, while `entityId` travels as "parentId".
        sendReport("action", "details",
                OBJECT_ID, entityTarget,
                OBJECT_TYPE, entityType,
                SOURCE_ID, srcId,
                SOURCE_TYPE, src,
                "parentId", entityId);
    }

    public void reportFavorite(String entity, int state) {
        // The state is sent as its decimal text, so 1 becomes "1".
        sendReport("action", "favorite", OBJECT_ID, entity, "reminder", Integer.toString(state));
    }

    public void reportFileView(String fileId) {
        sendReport("action", "file.view", OBJECT_ID, fileId);
    }

    // Checkin

    public void reportCheckin(String eventId, boolean firstTime) {
        // The id is sent both as objectId and as event, overriding the injected event id for this
        // report.
        sendReport("action", "checkin",
                OBJECT_ID, eventId,
                EVENT, eventId,
                "firstTime", Boolean.toString(firstTime));
    }

    public void reportCheckout(String eventId) {
        sendReport("action", "checkout",
                OBJECT_ID, eventId);
    }

    // Timeline

    public void reportViewTimeline() {
        sendReport("action", "view", TARGET, "timeline");
    }

    public void reportViewActivityScreenOf(String from) {
        // `from` is sent under the "owner" key, with the target fixed to "activity". The content
        // variant below adds a "content" key.
        sendReport("action", "view", TARGET, "activity", OWNER, from);
    }

    public void reportViewContentScreenOf(String from, String section) {
        sendReport("action", "view", TARGET, "content", OWNER, from, "content", section);
    }

    // Advertisements

    public void reportAdsView(Advertisement ad) {
        reportAds(ad, "ads.view");
    }

    public void reportAdsAction(Advertisement ad) {
        reportAds(ad, "ads.action");
    }

    /**
     * The checksum joins the ad id and the stored device id with "|". For example, "a7" and "d1"
     * give "a7|d1".
     */
    private void reportAds(Advertisement ad, String action) {
        sendReport("action", action,
                "adId", ad.id(),
                "adType", ad.type(),
                "targetId", ad.targetId(),
                "adChecksum", ad.id() + "|" +
                        persister.load(StorageKeys.DEVICE_ID),
                "targetType", Utils.nullSafe(() -> ad.entities().target().getType()));
    }

    // QuickPolls

    // defaults to the quick poll shown on the timeline
    public void reportViewQuickPoll(QuickPollEntry quickPoll) {
        // The session id is null here, so the "sessionID" key is left out.
        reportViewQuickPoll(quickPoll, "timeline", null);
    }

    public void reportViewQuickPoll(QuickPollEntry quickPoll, String sourceType,
            String sessionId) {
        sendReport("action", "poll.view",
                "poll", quickPoll.id,
                SOURCE_TYPE, sourceType,
                "sessionID", sessionId);
    }

    //search

    public void reportFeatureSearch(String term, String currentFeatureId) {
        sendReport("action", "search.guide", "query", term, "featureId", currentFeatureId);
    }

    public void reportAppSearch(String term) {
        sendReport("action", "search.app", "query", term);
    }

    public void reportAttendeeSearch(String term) {
        sendReport("action", "search.attendees", "query", term);
    }

    public void reportTagSearch(String term) {
        sendReport("action", "search.tag", "tagId", term);
    }

    // organization

    public void reportShowOrganizationEvents(String orgId, String type) {
        // The organization id is sent three times: as organizationId, objectId and sourceId, with
        // the source type fixed to the organization profile.
        sendReport("action", "organization.events", ORGANIZATION_ID,
                orgId, OBJECT_ID, orgId, OBJECT_TYPE, type, SOURCE_ID, orgId,
                SOURCE_TYPE, SRC_ORGANIZATION_PROFILE);
    }

    public void reportOpenOrganizationProfile(String orgId) {
        sendReport("action", "organization.profile", ORGANIZATION_ID, orgId);
    }

    public void reportOpenEventProfile(String eventId) {
        sendReport("action", "event.profile", EVENT, eventId);
    }

    /**
     * A shortcut launch adds sourceType "shortcut". Otherwise only the event key is sent.
     */
    public void reportOpenEvent(String eventId, boolean firedFromShortcut) {
        if (firedFromShortcut) {
            sendReport("action", "event.open", EVENT, eventId, SOURCE_TYPE, "shortcut");
        } else {
            sendReport("action", "event.open", EVENT, eventId);
        }
    }

    @Override
    protected String getScope() {
        return BaseKeenHelper.SCOPE_APP;
    }
}
