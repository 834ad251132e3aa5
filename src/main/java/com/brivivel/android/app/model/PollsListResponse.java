package com.brivivel.android.app.model;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

/**
 * Result of poll.linkedTo and poll.linkedToTimeline.
 */
public class PollsListResponse extends ListResponse<QuickPollTimeLineItem> {
}
