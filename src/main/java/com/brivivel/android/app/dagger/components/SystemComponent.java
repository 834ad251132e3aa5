/*
 * Gives callers the four system-wide objects: JSON mapper, application Context, background commit
 * Handler and HTTP client.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.os.Handler;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

public interface SystemComponent {
    ObjectMapper getObjectMapper();
    Context getAppContext();
    Handler getCommitHandler();
    OkHttpClient getOkHttpClient();
}
