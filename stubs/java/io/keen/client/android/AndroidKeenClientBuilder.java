// Stand-in for Keen's Android client builder (io.keen:keen-client-api-android), not served here: the served
// Java builder (io.keen.client.java.JavaKeenClientBuilder), with the event queue kept in the app's cache directory
// and the network status taken from Android's ConnectivityManager. Its HTTP handler sends requests for api.keen.io
// to the address of the BRIVIVEL_BACKEND setting (system property or environment variable), when it is set.
package io.keen.client.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import io.keen.client.java.FileEventStore;
import io.keen.client.java.JavaKeenClientBuilder;
import io.keen.client.java.KeenEventStore;
import io.keen.client.java.KeenNetworkStatusHandler;
import io.keen.client.java.http.HttpHandler;
import io.keen.client.java.http.Request;
import io.keen.client.java.http.UrlConnectionHttpHandler;

public class AndroidKeenClientBuilder extends JavaKeenClientBuilder {

    private final Context context;

    public AndroidKeenClientBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    protected KeenEventStore getDefaultEventStore() throws Exception {
        return new FileEventStore(context.getCacheDir());
    }

    @Override
    protected HttpHandler getDefaultHttpHandler() {
        return new UrlConnectionHttpHandler() {
            @Override
            protected HttpURLConnection openConnection(Request request) throws IOException {
                String backend = System.getProperty("BRIVIVEL_BACKEND", System.getenv("BRIVIVEL_BACKEND"));
                if (backend == null || backend.isEmpty() || !"api.keen.io".equals(request.url.getHost())) {
                    return super.openConnection(request);
                }
                URL base = new URL(backend);
                URL url = new URL(base.getProtocol(), base.getHost(), base.getPort(), request.url.getFile());
                return super.openConnection(new Request(url, request.method, request.authorization, request.body,
                        request.proxy, request.connectTimeout, request.readTimeout));
            }
        };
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
