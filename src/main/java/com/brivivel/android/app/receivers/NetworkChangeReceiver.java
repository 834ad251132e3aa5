/*
 * Tracks whether the device has a network connection and records the result as a boolean under
 * KEY_IS_ONLINE in the default shared preferences. The broadcast callback and the first step of
 * networkStateUpdates both query ConnectivityManager and write the answer. networkStateUpdates
 * then keeps emitting on every later write to that key, so preference writes are how the receiver
 * and observers are tied together.
 */
package com.brivivel.android.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.brivivel.android.app.utils.rx.RxUtils;

import rx.Observable;

/**
 * Receiver for connection status changes. Stores the current connection status in shared preferences.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Preference key for the stored online flag; it is also the key that networkStateUpdates
     * filters change notifications on.
     */
    public static final String KEY_IS_ONLINE = "NetworkChangeReceiver.KEY_IS_ONLINE";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean online = isOnline(context);

        updateState(preferences, online);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network (null info) counts as offline, while a network that is still
        // connecting already counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Emits the current network state, and again whenever the stored state
     * in the preferences is updated.
     */
    public static Observable<Boolean> networkStateUpdates(final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // concat subscribes to the change stream only after the initial check completes, so the
        // first emission is always the fresh check. Later emissions query ConnectivityManager
        // again instead of reading the stored boolean.
        return Observable.concat(
                RxUtils.async(() -> isOnline(context))
                        .doOnNext(isOnline -> updateState(preferences, isOnline)),
                RxUtils.fromSharedPreferencesChanges(preferences)
                        .filter(s -> s.equals(KEY_IS_ONLINE))
                        .map(s -> isOnline(context))
        );
    }

    private static void updateState(SharedPreferences preferences, boolean online) {
        // apply writes asynchronously and does not report failure, and each write is what triggers
        // the change notifications above.
        preferences.edit().putBoolean(KEY_IS_ONLINE, online).apply();
    }
}
