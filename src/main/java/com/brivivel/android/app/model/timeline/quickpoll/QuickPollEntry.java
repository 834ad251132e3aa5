/*
 * A quick poll as read from JSON, holding its question, options, vote counts and a status string.
 * Its time stamp is publishedAt when that is set and createdAt otherwise. getState combines
 * status, voted and isPublic with the locally set votedAt to choose whether to ask the question,
 * show results, thank the voter or hide the poll.
 */
package com.brivivel.android.app.model.timeline.quickpoll;

import com.brivivel.android.app.data.Timestamped;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QuickPollEntry implements Timestamped {

    public static class Status {
        public static final String OPEN = "open";
        public static final String CLOSED = "closed";
        public static final String DRAFT = "draft";
    }

    /**
     * 10 × 60 × 1000 = 600000 ms, a ten-minute window after a vote.
     */
    private static final int THANK_YOU_STATE_TIMEOUT = 10 * 60 * 1000;

    public String id;
    public String rev;
    public String status;
    public String question;
    public List<String> options;
    public int voted;
    public int votes;

    public HashMap<Integer, Integer> stat;
    public Hidden hidden;

    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    @JsonSerialize(using = JsonUtils.FullDateSerializer.class)
    public Date createdAt;

    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    @JsonSerialize(using = JsonUtils.FullDateSerializer.class)
    Date publishedAt;

    public boolean isPublic;

    /**
     * Set only in code and never read from JSON. At 0 the thanks window has long passed, so a
     * non-public poll in that state falls straight to HIDDEN.
     */
    @JsonIgnore
    public long votedAt = 0L;

    @Override
    public Date getTimeStamp() {
        if (publishedAt == null) {
            return createdAt;
        } else {
            return publishedAt;
        }
    }

    public enum State {
        QUESTION,
        THANKS,
        RESULT,
        HIDDEN
    }

    /**
     * Checks run in order. An open poll with voted 0 asks its question. Otherwise a public poll
     * shows results. Otherwise THANKS lasts 600000 ms after votedAt: a vote recorded 5 minutes ago
     * gives THANKS, and one 11 minutes ago gives HIDDEN.
     */
    public State getState() {
        if (Status.OPEN.equals(status) && voted == 0) {
            return State.QUESTION;
        } else if (isPublic) {
            return State.RESULT;
        } else if (System.currentTimeMillis() - votedAt <= THANK_YOU_STATE_TIMEOUT) {
            return State.THANKS;
        } else {
            return State.HIDDEN;
        }
    }

    @Override
    public String toString() {
        return "QuickPollEntry{" +
                "status='" + status + '\'' +
                ", question='" + question + '\'' +
                ", options=" + options +
                ", voted=" + voted +
                ", votes=" + votes +
                ", createdAt=" + createdAt +
                ", publishedAt=" + publishedAt +
                ", isPublic=" + isPublic +
                ", votedAt=" + new Date(votedAt) +
                '}';
    }
}
