/*
 * Both methods do nothing: initialization is empty and the given client is returned unchanged.
 */
package com.brivivel.android.app.utils;

import android.content.Context;

import okhttp3.OkHttpClient;

public class StethoHelper {
    public static void initializeStetho(Context context) {
    }

    public static OkHttpClient applyStethoOnDebug(OkHttpClient initial) {
        return initial;
    }
}
