/*
 * Asks for runtime permissions, calling the listener straight away when they are all held already.
 * Otherwise it finds or adds a headless PermissionHelperFragment under a fixed tag, then passes
 * the request and the listener on to it.
 */
package com.brivivel.android.app.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.brivivel.android.app.fragments.PermissionHelperFragment;

public class PermissionsHelper {

    public interface PermissionListener {
        void onPermissionsGranted();
        void onPermissionsRejected();
    }

    /**
     * Tag used both to look up and to add the helper fragment, so the same activity reuses one
     * instance.
     */
    private static String PERMISSION_HELPER_TAG = "PERMISSION_HELPER_TAG";

    public static void requestPermissions(AppCompatActivity target, String[] permissions, PermissionListener listener) {
        if (Utils.permissionGranted(target, permissions)) {
            listener.onPermissionsGranted();
        } else {
            PermissionHelperFragment permissionHelper = (PermissionHelperFragment) target.getSupportFragmentManager()
                    .findFragmentByTag(PERMISSION_HELPER_TAG);
            if (permissionHelper == null) {
                permissionHelper = new PermissionHelperFragment();
                // The fragment is added with no container, so it has no view.
                target.getSupportFragmentManager()
                        .beginTransaction()
                        .add(permissionHelper, PERMISSION_HELPER_TAG)
                        .commit();
            }
            permissionHelper.requestPermissions(target, permissions, listener);
        }
    }
}
