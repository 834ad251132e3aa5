/*
 * Carries a block notice message plus an optional unblock button title and click action;
 * isUnblockActionExists reports only whether setUnblockAction supplied a non-null action, whatever
 * the title.
 */
package com.brivivel.android.app.adapters.chat;

import android.view.View;

import rx.functions.Action1;

public class BlockActionBundle {
    private final String message;

    private String actionTitle;
    private Action1<View> action;

    public BlockActionBundle(String message) {
        this.message = message;
    }

    public void setUnblockAction(String actionTitle, Action1<View> action) {
        this.actionTitle = actionTitle;
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public boolean isUnblockActionExists() {
        return action != null;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public Action1<View> getAction() {
        return action;
    }
}
