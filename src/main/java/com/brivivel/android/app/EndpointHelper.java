/*
 * Helpers for outgoing requests: a language header and the package name without its build-variant
 * suffix.
 */
package com.brivivel.android.app;

import android.content.Context;

import java.util.Locale;

import okhttp3.Headers;

public class EndpointHelper {

    private static final String[] BUILD_SUFFIXES = {".debug", ".staging"};

    public static void addHeaders(Headers.Builder builder) {
        // Uses the BCP 47 tag of the default locale, for example "en-US".
        builder.add("Accept-Language", Locale.getDefault().toLanguageTag());
    }

    public static String getPackageName(Context context) {
        String packageName = context.getPackageName();
        // Removes at most one suffix, and ".debug" is checked first. "x.app.debug" gives "x.app",
        // while "x.staging.debug" gives "x.staging".
        for (String suffix : BUILD_SUFFIXES) {
            if (packageName.endsWith(suffix)) {
                return packageName.substring(0, packageName.length() - suffix.length());
            }
        }
        return packageName;
    }
}
