/*
 * Full detail of one timeline item as read from JSON: its metadata, owner, attachments, likes and
 * replies, the isLiked and isReplied flags, and a hidden marker. Every date field is read through
 * JsonUtils.FullDateDeserializer. getImageUrl looks up the "url" key in attrs.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.ContainsImage;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TimelineDetails implements ContainsImage {

    public static final String URL_KEY = "url";

    public String id;
    public String rev;
    public String event;
    public String apikey;

    /**
     * Dates use the custom full-date deserializer rather than Jackson's default date handling,
     * here and in LikeOrReply.
     */
    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date createdAt;

    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date updatedAt;

    public HashMap<String, String> attrs;
    public Attendee owner;
    public List<Attachment> attachments;
    public List<Like> likes;
    public boolean isLiked;
    public List<Reply> replies;
    public boolean isReplied;
    public Hidden hidden;

    /**
     * Shared fields for likes and replies. Like adds nothing of its own, while Reply adds the
     * reply text.
     */
    public static abstract class LikeOrReply {

        public String rev;
        public String id;

        public String ownerId;
        public Attendee owner;

        @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
        public Date createdAt;

        @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
        public Date updatedAt;

        public Hidden hidden;
    }

    public static class Reply extends LikeOrReply {
        public String text;
    }

    public static class Like extends LikeOrReply {

    }

    /**
     * This throws when attrs is null and returns null when attrs has no url key.
     */
    @Override
    public String getImageUrl() {
        return attrs.get(URL_KEY);
    }
}
