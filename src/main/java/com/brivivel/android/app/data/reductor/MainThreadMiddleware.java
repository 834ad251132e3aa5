/*
 * Middleware that moves each dispatch onto the Android main thread: calls already on the main
 * looper go straight to the next dispatcher, and any other call is posted to a main-looper handler
 * to run later.
 */
package com.brivivel.android.app.data.reductor;

import android.os.Handler;
import android.os.Looper;

import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Store;

public class MainThreadMiddleware<T> implements Middleware<T> {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadMiddleware() {

    }

    public static <T> MainThreadMiddleware<T> create() {
        return new MainThreadMiddleware<>();
    }

    @Override
    public Dispatcher create(Store<T> store, Dispatcher next) {
        return item -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Posted dispatches run asynchronously, so the caller returns before the reducer
                // has seen the item.
                handler.post(() -> next.dispatch(item));
            } else {
                next.dispatch(item);
            }
        };
    }
}
