/*
 * Adapts a timeline list entry to SocialContentWrapper, reading the shared fields from
 * AbstractTimeLineContentEntry and writing like and hide state back into that entry. Values that
 * exist only on concrete entry types are read after checking whether the entry is a
 * TimeLinePhotoContentEntry. Any other entry is treated as a TimeLinePostContentEntry.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.List;

public class PostWrapperImpl implements SocialContentWrapper {

    private final AbstractTimeLineContentEntry entry;

    public PostWrapperImpl(AbstractTimeLineContentEntry entry) {
        this.entry = entry;
    }

    @Override
    public String getId() {
        return entry.id;
    }

    @Override
    public Attendee getOwner() {
        return entry.owner;
    }

    @Override
    public boolean isLiked() {
        return entry.isLiked;
    }

    @Override
    public void like(boolean isLiked) {
        entry.isLiked = isLiked;
    }

    @Override
    public boolean isCommented() {
        return entry.isReplied;
    }

    @Override
    public boolean isHidden() {
        return entry.hidden.status();
    }

    @Override
    public boolean isHiddenBy(String userId) {
        // A null hider id gives false; a null userId throws.
        return userId.equals(entry.hidden.by());
    }

    @Override
    public void hide() {
        entry.hidden = entry.hidden.withStatus(true);
    }

    @Override
    public boolean isDelivered() {
        return entry.rev != null;
    }

    @Override
    public String getRevision() {
        return entry.rev;
    }

    @Override
    public List<Attachment> getAttachments() {
        return entry.attachments;
    }

    @Override
    public String getDownloadUrl() {
        // Only photo entries carry a URL; any other entry returns an empty string, not null.
        if (entry instanceof TimeLinePhotoContentEntry) {
            return ((TimeLinePhotoContentEntry) entry).attrs.url;
        }
        return "";
    }

    @Override
    public String getText() {
        // Photo entries use their title as the text; any other entry is cast to
        // TimeLinePostContentEntry and its text attribute is returned.
        if (entry instanceof TimeLinePhotoContentEntry) {
            return ((TimeLinePhotoContentEntry) entry).attrs.title;
        }
        return ((TimeLinePostContentEntry) entry).attrs.text;
    }
}
