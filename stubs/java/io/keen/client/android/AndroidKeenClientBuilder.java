// Stand-in for Keen's Android client builder (io.keen:keen-client-api-android), not served here: the served
// Java builder (io.keen.client.java.JavaKeenClientBuilder), with the event queue kept in the app's cache directory
// and the network status taken from Android's ConnectivityManager.
package io.keen.client.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import io.keen.client.java.FileEventStore;
import io.keen.client.java.JavaKeenClientBuilder;
import io.keen.client.java.KeenEventStore;
import io.keen.client.java.KeenNetworkStatusHandler;

public class AndroidKeenClientBuilder extends JavaKeenClientBuilder {

    private final Context context;

    public AndroidKeenClientBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    protected KeenEventStore getDefaultEventStore() throws Exception {
        return new FileEventStore(new File(context.getCacheDir(), "keen"));
    }

    @Override
    protected KeenNetworkStatusHandler getDefaultNetworkStatusHandler() {
        return () -> {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return true;
            }
            try {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            } catch (SecurityException e) {
                // no ACCESS_NETWORK_STATE permission: let the requests find out
                return true;
            }
        };
    }
}
