/*
 * A LinearLayoutManager that publishes an event each time a RecyclerView layout pass completes.
 * Callers subscribe to layoutStates to react after items have been laid out. Each event records
 * whether the pass was a pre-layout, which callers can skip.
 */
package com.brivivel.android.app.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxStateLinearLayoutManager extends LinearLayoutManager {

    /**
     * A publish subject emits only to current subscribers, so passes that finished before a
     * subscription are not replayed.
     */
    private final PublishSubject<LayoutState> layoutStatesSubject = PublishSubject.create();

    /**
     * Slow subscribers receive only the most recent layout event instead of a growing backlog.
     */
    public final Observable<LayoutState> layoutStates = layoutStatesSubject.onBackpressureLatest();

    public RxStateLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Emitted after super, so subscribers see child positions from the finished pass.
        layoutStatesSubject.onNext(new LayoutState(state.isPreLayout()));
    }

    public static final class LayoutState {
        private final boolean preLayout;

        LayoutState(boolean preLayout) {
            this.preLayout = preLayout;
        }

        /**
         * Pre-layout passes hold positions from before a change, so consumers should usually
         * ignore them.
         */
        public boolean shouldSkip() {
            return preLayout;
        }
    }
}
