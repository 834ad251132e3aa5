/*
 * Callbacks a timeline host offers its view holders: toggling swipe-to-refresh, refreshing and
 * reporting poll updates, and access to the hosting activity.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

import rx.Observable;

public interface SocialAdapterContainer {
    void disableSwipeToRefresh(boolean disable);
    void notifyPollUpdated(PollItemViewHolder holder, QuickPollTimeLineItem model);
    Observable<QuickPollTimeLineItem> updatePoll(String pollId);
    BaseAppActivity getBaseActivity();
}
