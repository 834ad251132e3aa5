/*
 * Defines a list response whose items are quick poll timeline entries, with no added members.
 */
package com.brivivel.android.app.model;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

public class PollsListResponse extends ListResponse<QuickPollTimeLineItem> {
}
