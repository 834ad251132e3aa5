package com.brivivel.android.app.ui.navigation.transition;

import java.util.LinkedList;

/**
 * Queue of activity window transitions.
 */
public class ActivityTransitionQueue {

    /**
     * One process-wide instance, shared by every activity.
     */
    private static final ActivityTransitionQueue INSTANCE = new ActivityTransitionQueue();

    public static ActivityTransitionQueue getInstance() {
        return INSTANCE;
    }

    private final LinkedList<PendingWindowTransition> queue = new LinkedList<>();

    /**
     * push adds at the head, so poll() returns the newest transition first.
     */
    void enqueue(PendingWindowTransition transition) {
        queue.push(transition);
    }

    /**
     * Removes and returns the most recently enqueued transition,
     * or null if the queue is empty.
     */
    public PendingWindowTransition poll() {
        return queue.poll();
    }
}
