/*
 * Supplies the process-wide objects for the system component: the application Context given at
 * construction, a Handler bound to its own background thread, a Jackson ObjectMapper and an
 * OkHttpClient, the last two built by utility helpers.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

public class SystemModule {
    private final Context applicationContext;

    public SystemModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context provideAppContext() {
        return applicationContext;
    }

    public Handler provideCommitHandler() {
        final HandlerThread handlerThread = new HandlerThread("CommitHandler");
        // The thread must be started first, because HandlerThread.getLooper returns null until the
        // thread is alive.
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    public ObjectMapper provideJacksonObjectMapper() {
        return JsonUtils.buildObjectMapper();
    }

    public OkHttpClient provideOkHttpClient() {
        return Utils.buildOkHttpClient();
    }
}
