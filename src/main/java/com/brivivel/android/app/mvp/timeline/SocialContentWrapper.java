/*
 * Common view of a post used by the action presenter and helper: its id, owner, like, reply,
 * hidden and delivery state, media and text; like() and hide() are its only mutators.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.List;

public interface SocialContentWrapper {

    String getId();

    Attendee getOwner();

    boolean isLiked();

    boolean isCommented();

    boolean isHidden();

    boolean isHiddenBy(String uid);

    boolean isDelivered();

    String getDownloadUrl();

    String getRevision();

    String getText();

    List<Attachment> getAttachments();

    void like(boolean isLiked);

    void hide();
}
