/*
 * Adapts a TimelineDetails record to SocialContentWrapper, so that action code can treat a
 * detailed post the same way as a timeline entry. Reads go straight to the record's fields and its
 * attrs map. like() and hide() write back into the same record, so their changes show wherever
 * that record is shared.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.List;

public class PostDetailsWrapperImpl implements SocialContentWrapper {

    private final TimelineDetails details;

    public PostDetailsWrapperImpl(TimelineDetails details) {
        this.details = details;
    }

    @Override
    public String getId() {
        return details.id;
    }

    @Override
    public Attendee getOwner() {
        return details.owner;
    }

    @Override
    public boolean isLiked() {
        return details.isLiked;
    }

    @Override
    public void like(boolean isLiked) {
        details.isLiked = isLiked;
    }

    @Override
    public boolean isCommented() {
        return details.isReplied;
    }

    @Override
    public boolean isHidden() {
        return details.hidden.status();
    }

    @Override
    public boolean isHiddenBy(String userId) {
        // userId is the receiver of equals, so a null hider id gives false while a null userId
        // throws.
        return userId.equals(details.hidden.by());
    }

    @Override
    public void hide() {
        // Replaces the hidden value with the result of withStatus(true) instead of changing it in
        // place.
        details.hidden = details.hidden.withStatus(true);
    }

    @Override
    public boolean isDelivered() {
        // A post counts as delivered once it has a revision.
        return details.rev != null;
    }

    @Override
    public String getDownloadUrl() {
        return details.attrs.get("url");
    }

    @Override
    public String getRevision() {
        return details.rev;
    }

    /**
     * The title key wins whenever it is present, even if its value is null; e.g. attrs {title:
     * "Sunset", text: "hi"} gives "Sunset", and attrs {text: "hi"} gives "hi".
     */
    @Override
    public String getText() {
        if (details.attrs.containsKey("title")) {
            return details.attrs.get("title");
        }
        return details.attrs.get("text");
    }

    @Override
    public List<Attachment> getAttachments() {
        return details.attachments;
    }
}
