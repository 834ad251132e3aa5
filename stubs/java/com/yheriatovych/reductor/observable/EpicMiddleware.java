// Stand-in for the Reductor library's RxJava 1 module (com.yheriatovych:reductor-observable), not served here:
// a Middleware that feeds every dispatched Action to an Epic and dispatches whatever the Epic emits.
// It is also the Subscription of the Epic's output.
package com.yheriatovych.reductor.observable;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Store;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class EpicMiddleware<T> implements Middleware<T>, Subscription {
    private final Epic<T> epic;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private EpicMiddleware(Epic<T> epic) {
        this.epic = epic;
    }

    public static <T> EpicMiddleware<T> create(Epic<T> epic) {
        return new EpicMiddleware<>(epic);
    }

    @Override
    public Dispatcher create(final Store<T> store, final Dispatcher nextDispatcher) {
        final Subject<Action, Action> actions = PublishSubject.<Action>create().toSerialized();
        subscriptions.add(epic.run(actions, store).subscribe(store::dispatch));
        return action -> {
            nextDispatcher.dispatch(action);
            if (action instanceof Action) {
                actions.onNext((Action) action);
            }
        };
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
