/*
 * Wraps launcher ShortcutManager calls so callers can invoke them on any API level. Each public
 * method passes a lambda to withShortcutManager, which runs it only on API 25 or newer and only
 * when the system service exists. It returns false otherwise, so a false result can mean either no
 * support or the action's own refusal.
 */
package com.brivivel.android.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.core.content.pm.ShortcutInfoCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public class DynamicShortcutManagerCompat {

    /**
     * NewApi is suppressed because the lambda touches ShortcutManager, but it only runs behind the
     * version check in withShortcutManager.
     */
    @SuppressLint("NewApi")
    public static boolean removeAllDynamicShortcuts(Context context) {
        return withShortcutManager(context, shortcutManager -> {
            shortcutManager.removeAllDynamicShortcuts();
            return true;
        });
    }

    @SuppressLint("NewApi")
    public static boolean disableAllPinnedShortcuts(Context context, String message) {
        return withShortcutManager(context, shortcutManager -> {
            // Collects the ids of every currently pinned shortcut and disables them together,
            // showing message if the user taps one.
            final List<String> ids = new ArrayList<>(shortcutManager.getPinnedShortcuts().size());
            for (ShortcutInfo shortcutInfo : shortcutManager.getPinnedShortcuts()) {
                ids.add(shortcutInfo.getId());
            }

            shortcutManager.disableShortcuts(ids, message);
            return true;
        });
    }

    @SuppressLint("NewApi")
    public static boolean addDynamicShortcut(Context context, ShortcutInfoCompat shortcutInfo) {
        return withShortcutManager(context, shortcutManager -> {
            // Adds only while dynamic plus manifest shortcuts are below the per-activity limit.
            // With a limit of 5 and 2 manifest plus 3 dynamic shortcuts, nothing is added and
            // false comes back.
            if (shortcutManager.getDynamicShortcuts().size() + shortcutManager.getManifestShortcuts().size()
                    < shortcutManager.getMaxShortcutCountPerActivity()) {
                // The compat info is converted to the platform type. The result is whatever
                // addDynamicShortcuts reports, which is false when the system rate-limits the
                // call.
                return shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcutInfo.toShortcutInfo()));
            }
            return false;
        });
    }

    @SuppressLint("NewApi")
    public static boolean disableDynamicShortcut(Context context, String id, String disabledMessage) {
        return withShortcutManager(context, shortcutManager -> {
            shortcutManager.disableShortcuts(Collections.singletonList(id), disabledMessage);
            return true;
        });
    }

    /**
     * Returns false without running the action below API 25 (N_MR1) or when the system returns no
     * ShortcutManager. Otherwise it returns the action's own result.
     */
    private static boolean withShortcutManager(Context context, Func1<ShortcutManager, Boolean> action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                return action.call(shortcutManager);
            }
        }
        return false;
    }
}
