/*
 * Adds copy-on-change methods to the attendee filter: each with-method returns a new
 * AttendeeFilter with one flag replaced and the tags and other flags carried over.
 */
package com.brivivel.android.app.model.attendee;

import java.util.List;

abstract class $AutoValue_AttendeeFilter extends $$AutoValue_AttendeeFilter {
    /**
     * Argument order is tags, twitter, facebook, linkedin, chatter, which differs from
     * AttendeeAvailableFilters where chatter comes before linkedin; every with-method below relies
     * on this order.
     */
    $AutoValue_AttendeeFilter(List<String> tags, boolean twitterAvailable, boolean facebookAvailable, boolean linkedinAvailable, boolean chatterAvailable) {
        super(tags, twitterAvailable, facebookAvailable, linkedinAvailable, chatterAvailable);
    }
    
    /**
     * Marked final so subclasses cannot change how a single flag is replaced; the current instance
     * is left unchanged.
     */
    @Override public final AttendeeFilter withTwitter(boolean isTwitterActive) {
        return new AutoValue_AttendeeFilter(tags(), isTwitterActive, facebook(), linkedin(), chatter());
    }
    
    @Override public final AttendeeFilter withFacebook(boolean isFacebookActive) {
        return new AutoValue_AttendeeFilter(tags(), twitter(), isFacebookActive, linkedin(), chatter());
    }
    
    @Override public final AttendeeFilter withLinkedin(boolean isLinkedinActive) {
        return new AutoValue_AttendeeFilter(tags(), twitter(), facebook(), isLinkedinActive, chatter());
    }
    
    @Override public final AttendeeFilter withChatter(boolean isChatterActive) {
        return new AutoValue_AttendeeFilter(tags(), twitter(), facebook(), linkedin(), isChatterActive);
    }
}
