/*
 * Holds the message for a failed send or edit, with callbacks to retry it or drop it.
 */
package com.brivivel.android.app.providers.timeline;

import rx.functions.Action0;

public class FailedAction {
    public String text;
    public Action0 retry;
    public Action0 cancel;

    public FailedAction(String text, Action0 retry, Action0 cancel) {
        this.text = text;
        this.retry = retry;
        this.cancel = cancel;
    }
}
