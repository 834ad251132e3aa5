/*
 * A shared RxJava predicate for filtering streams of quick poll items down to the polls that may
 * be shown.
 */
package com.brivivel.android.app.model.timeline.quickpoll;

import rx.functions.Func1;

public class PollDataUtils {

    public static Func1<QuickPollTimeLineItem, Boolean> nonHidden =  new Func1<QuickPollTimeLineItem, Boolean>() {
        @Override
        public Boolean call(QuickPollTimeLineItem t) {

            QuickPollEntry entry = t.entry;

            // A poll passes only if all four checks pass: no hidden flag is set, its state is not
            // HIDDEN, it is not a draft, and a closed poll has at least one vote. For example, a
            // closed poll with 0 votes is dropped, while one with 3 votes is kept.
            return
                    (
                            entry.hidden == null
                            || !entry.hidden.status()
                    )
                    && (entry.getState() != QuickPollEntry.State.HIDDEN)
                    && !"draft".equals(entry.status)
                    && (!"closed".equals(entry.status) // get rid of empty closed polls
                        || entry.votes != 0
                    );
        }
    };
}
