/*
 * Models one sponsored advertisement in a timeline as an immutable value with nested value types
 * for its attributes, schedule, target entities and move-to-top dates, plus a Builder for new
 * instances and copies. Jackson reads and writes it through the module returned by
 * jacksonModule(), which fills publish and targetPlaceholderIcon when the JSON lacks them.
 * getTimeStamp() places the entry in time by taking createdAt or the scheduled time and then the
 * latest move-to-top date that has already passed. getTimeLineType() picks the timeline entry kind
 * from the type string.
 */
package com.brivivel.android.app.model.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@AutoValue
public abstract class Advertisement implements TimeLineItem {

    /**
     * Values of type(); only TYPE_SESSION and TYPE_GALLERY get their own timeline entry type, and
     * every other string falls to the simple one.
     */
    public static final String TYPE_BANNER = "ads.banner";
    public static final String TYPE_APP = "ads.app";
    public static final String TYPE_SESSION = "ads.session";
    public static final String TYPE_DOCUMENT = "ads.document";
    public static final String TYPE_GALLERY = "ads.gallery";
    public static final String TYPE_ECOMMERCE = "ads.ecommerce";

    public enum Publish {
        now,
        scheduled
    }

    /**
     * A JSON object without a "publish" key becomes Publish.now, so isScheduled() is false for it,
     * and one without "targetPlaceholderIcon" gets the organization placeholder drawable.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new AutoValue_Advertisement.JacksonModule()
                .setDefaultPublish(Publish.now)
                .setDefaultTargetPlaceholderIcon(com.brivivel.android.app.R.drawable.placeholder_organization)
                ;
    }

    /**
     * Starts an empty builder, while toBuilder() starts from the values of an existing instance.
     */
    public static Builder buidler() {
        return new $AutoValue_Advertisement.Builder();
    }

    public abstract Builder toBuilder();

    @NonNull
    public abstract String type();

    @NonNull
    public abstract String id();

    @NonNull
    public abstract String rev();

    @NonNull
    @JsonProperty("target")
    public abstract String targetId();

    @NonNull
    public abstract AdAttrs attrs();

    @Nullable
    public abstract Hidden hidden();

    @NonNull
    public abstract Date createdAt();

    @NonNull
    public abstract Entities entities();

    @Nullable
    public abstract ScheduledAt scheduledAt();

    @Nullable
    public abstract Publish publish();

    @Nullable
    public abstract MoveToTop moveTop();

    public abstract int targetPlaceholderIcon();

    @Override
    public Date getTimeStamp() {
        // The base time is createdAt unless isScheduled() holds, in which case the schedule's time
        // replaces it, e.g. createdAt 10:00 with scheduledAt 09:00 gives 09:00 here.
        Date result = createdAt();
        if (isScheduled()) {
            ScheduledAt schedule = scheduledAt();
            result = schedule.time();
        }

        long now = System.currentTimeMillis();

        // Only past move-to-top dates go in, and the base time is added after them, so the list is
        // never empty when Collections.max runs.
        final List<Date> dates = new ArrayList<>();

        // only "move to top" moments that have already passed count
        for (Date date : Utils.nullSafe(() -> moveTop().dates(), Collections.<Date>emptyList())) {
            if (date.getTime() < now) {
                dates.add(date);
            }
        }

        dates.add(result);

        // The latest date wins: base 10:00, move-to-top dates 11:00 and 15:00 with now at 12:00
        // keeps 11:00 (15:00 is still ahead) and returns 11:00, and once 15:00 passes the same
        // object returns 15:00, so its place in the timeline can change with the clock alone.
        result = Collections.max(dates);

        return result;
    }

    /**
     * Anything other than Publish.now counts as scheduled, including a null publish value.
     */
    public boolean isScheduled() {
        final Publish p = publish();
        return !Objects.equals(p, Publish.now);
    }

    @Override
    public String getId() {
        return id();
    }

    @AutoValue
    public abstract static class AdAttrs {

        @JsonProperty("session")
        public abstract String sessionId();

        @NonNull
        public abstract String url();

        @NonNull
        public abstract String fileurl();

        @NonNull
        public abstract String caption();

        @Nullable
        public abstract String button(); //TODO ENUM!?

        @Nullable
        public abstract Image image();

        @Nullable
        public abstract List<Image> images();

        @Nullable
        public abstract String googlePlay();

        /**
         * Not a constructor value: it stays null until setSession is called on the instance.
         */
        @Nullable
        private Session session;

        @JsonCreator
        public static AdAttrs create(@JsonProperty("url") String url,
                                     @JsonProperty("fileurl") String fileurl,
                                     @JsonProperty("caption") String caption,
                                     @JsonProperty("button") String button,
                                     @JsonProperty("image") Image image,
                                     @JsonProperty("images") List<Image> images,
                                     @JsonProperty("googlePlay") String googlePlay,
                                     @JsonProperty("session") String sessionId) {
            return new AutoValue_Advertisement_AdAttrs(url, fileurl, caption, button, image, images, googlePlay, sessionId);
        }

        public Session getSession() {
            return session;
        }

        public void setSession(Session session) {
            this.session = session;
        }
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder type(String type);

        public abstract Builder id(String id);

        public abstract Builder rev(String rev);

        public abstract Builder targetId(String targetId);

        public abstract Builder attrs(AdAttrs attrs);

        public abstract Builder hidden(Hidden hidden);

        public abstract Builder createdAt(Date date);

        public abstract Builder entities(Entities entities);

        public abstract Builder scheduledAt(ScheduledAt scheduledAt);

        public abstract Builder publish(Publish publish);

        public abstract Builder moveTop(MoveToTop moveToTop);

        public abstract Builder targetPlaceholderIcon(int id);

        public abstract Advertisement build();
    }

    @AutoValue
    public abstract static class ScheduledAt {

        /**
         * Reads the "iso8601" key into time, while timezone is kept as a separate string and is
         * not applied to the Date here.
         */
        @JsonCreator
        public static ScheduledAt create(@JsonProperty("timezone") String timezone,
                                         @JsonProperty("iso8601") Date time) {
            return new AutoValue_Advertisement_ScheduledAt(timezone, time);
        }

        @NonNull
        public abstract String timezone();


        @NonNull
        @JsonProperty("iso8601")
        public abstract Date time();

    }

    @AutoValue
    public abstract static class Entities {
        /**
         * The JSON key "real-target" is parsed as an AdsTarget and exposed as target(), while the
         * JSON key "target" stays an untyped JsonNode.
         */
        @JsonProperty("real-target")
        public abstract AdsTarget target();

        @JsonProperty("target")
        public abstract JsonNode defaultTargetNode();

        @JsonCreator
        public static Entities create(@JsonProperty("target") JsonNode target,
                                      @JsonProperty("real-target") AdsTarget realTarget) {
            // Arguments follow accessor order, so realTarget lands in target() and the raw node in
            // defaultTargetNode().
            return new AutoValue_Advertisement_Entities(realTarget, target);
        }
    }

    @AutoValue
    public abstract static class MoveToTop {
        /**
         * Dates that getTimeStamp() uses as the entry's time once they are in the past.
         */
        @JsonProperty("at")
        public abstract List<Date> dates();

        @JsonCreator
        public static MoveToTop create(@JsonProperty("at") List<Date> dates) {
            return new AutoValue_Advertisement_MoveToTop(dates);
        }
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        // SPONSOR_ADS_SIMPLE covers banner, app, document and ecommerce ads as well as any type
        // string not listed here.
        switch (type()) {
            case Advertisement.TYPE_SESSION: return TimeLineItem.EntryType.SPONSOR_ADS_SESSION;
            case Advertisement.TYPE_GALLERY: return TimeLineItem.EntryType.SPONSOR_ADS_GALLERY;
            default: return TimeLineItem.EntryType.SPONSOR_ADS_SIMPLE;
        }
    }
}
