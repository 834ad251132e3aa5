/*
 * Abstract RecyclerView adapter contract that adds a show-all switch and a no-argument show-all
 * action, both implemented by subclasses.
 */
package com.brivivel.android.app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action0;

public abstract class AbstractHorizontalAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public abstract void showAll(boolean isEnabled);

    public abstract void setShowAllAction(Action0 action);
}
