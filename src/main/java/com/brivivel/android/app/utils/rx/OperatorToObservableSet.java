/*
 * Gathers every upstream item into a set and emits that set once, when the upstream completes.
 * call wraps the child in a parent Subscriber that requests without limit and adds each item to a
 * LinkedHashSet, which drops duplicates by equals(). On completion the items are copied into a
 * HashSet and handed to a SingleDelayedProducer, which delivers it once the child has requested
 * data. Errors go straight to the child.
 */
package com.brivivel.android.app.utils.rx;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.internal.producers.SingleDelayedProducer;

/**
 * Collects items to a {@link java.util.HashSet} and emits a single item which
 * is a {@link java.util.Set}.
 *
 * @param <T> the upstream element type and the element type of the set
 */
public final class OperatorToObservableSet<T> implements Observable.Operator<Set<T>, T> {

    public static <T> OperatorToObservableSet<T> instance() {
        // One shared instance serves every element type through an unchecked cast; this works
        // because the operator keeps no per-type state.
        return (OperatorToObservableSet<T>) InstanceHolder.INSTANCE;
    }

    private OperatorToObservableSet() {
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super Set<T>> child) {
        final SingleDelayedProducer<? super Set<T>> scs = new SingleDelayedProducer<>(child);

        Subscriber<T> parent = new Subscriber<T>() {

            boolean completed;
            Set<T> items = new LinkedHashSet<>();

            @Override
            public void onStart() {
                request(Long.MAX_VALUE);
            }

            @Override
            public void onCompleted() {
                if (!completed) {
                    completed = true;
                    Set<T> collectedSet;
                    try {
                        collectedSet = new HashSet<>(items);
                    } catch (Throwable t) {
                        onError(t);
                        return;
                    }

                    // Dropping the buffer lets it be collected while the child has not yet
                    // requested the set.
                    items = null;
                    scs.setValue(collectedSet);
                }
            }

            @Override
            public void onError(Throwable t) {
                child.onError(t);
            }

            @Override
            public void onNext(T t) {
                if (!completed) {
                    items.add(t);
                }
            }

        };

        // Ties the parent to the child, so unsubscribing the child stops the upstream too.
        child.add(parent);

        child.setProducer(scs);

        return parent;
    }

    /**
     * Holder for initializing the singleton instance lazily.
     */
    private static final class InstanceHolder {
        static final OperatorToObservableSet<Object> INSTANCE = new OperatorToObservableSet<>();
    }
}
