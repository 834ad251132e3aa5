/*
 * Reads two flags and a splash URL from the application's manifest meta-data, and also gives the
 * app label and icon. Each getter queries the PackageManager again, and absent meta-data yields
 * defaults.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import javax.inject.Inject;

public class AppMetadataHelper {

    public static final String META_SOCIAL = "brivivel.social";
    public static final String META_SINGLE = "brivivel.single";
    public static final String META_SPLASH_URL = "brivivel.splash_url";

    private final Context context;

    @Inject
    public AppMetadataHelper(Context context) {
        this.context = context;
    }

    /**
     * A missing meta-data block or an unknown package both yield an empty Bundle. The boolean
     * getters then return false and getSplashUrl returns null instead of throwing.
     */
    private Bundle metaData() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public boolean isSocial() {
        return metaData().getBoolean(META_SOCIAL, false);
    }

    public boolean isSingle() {
        return metaData().getBoolean(META_SINGLE, false);
    }

    public String getSplashUrl() {
        return metaData().getString(META_SPLASH_URL);
    }

    /**
     * Takes the label and the icon from the context's ApplicationInfo, not from the meta-data.
     */
    public String getApplicationName() {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public Drawable getApplicationIconDrawable() {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }
}
