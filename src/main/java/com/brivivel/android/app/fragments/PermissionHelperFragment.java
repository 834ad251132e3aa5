/*
 * Requests runtime permissions on behalf of a listener and reports the outcome back to it. If the
 * permissions are already granted, the listener is called at once; otherwise the request goes out
 * now when the fragment is resumed, or is stored and sent in the next onResume. Only a weak
 * reference to the listener is held, so a result arriving after the listener is collected is
 * dropped. The reference is cleared after every result.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivivel.android.app.utils.PermissionsHelper;
import com.brivivel.android.app.utils.Utils;

import java.lang.ref.WeakReference;

/**
 * Fragment used to delegate permission requests.
 *
 * The helper fragment doesn't keep a hard reference on the listener
 * and therefore it won't result in a memory leak.
 * */
public class PermissionHelperFragment extends Fragment {

    /**
     * Tags requests made by this fragment, so that results carrying any other code do not reach
     * the listener.
     */
    private static int PERMISSION_HELPER_REQUEST_CODE = 39;

    private WeakReference<PermissionsHelper.PermissionListener> permissionListenerRef;
    private boolean shouldRequestOnResume = false;
    private String[] permissions;

    /**
     * Requests user for given list of permissions
     */
    public void requestPermissions(Context context,
                                   @NonNull String[] permissions,
                                   @NonNull PermissionsHelper.PermissionListener listener) {

        if (Utils.permissionGranted(context, permissions)){
            listener.onPermissionsGranted();
        } else {
            // Each call that needs a request replaces the stored listener, so only the latest
            // listener hears the result.
            permissionListenerRef = new WeakReference<>(listener);
            if (isResumed()){
                requestPermissions(permissions, PERMISSION_HELPER_REQUEST_CODE);
            } else {
                // A second call before resume overwrites these permissions, so only the last
                // pending set is requested.
                this.permissions = permissions;
                shouldRequestOnResume = true;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_HELPER_REQUEST_CODE && permissionListenerRef != null){
            PermissionsHelper.PermissionListener listener = permissionListenerRef.get();
            if (listener != null){
                // Success is decided by checking the reported permissions again through
                // Utils.permissionGranted, not by reading grantResults.
                if (Utils.permissionGranted(getActivity(), permissions)){
                    listener.onPermissionsGranted();
                } else {
                    listener.onPermissionsRejected();
                }
            }
        }
        
        if (permissionListenerRef != null){
            // The reference is cleared for any request code, so a result with a different code
            // also drops the pending listener.
            permissionListenerRef.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRequestOnResume){
            // The flag is reset before the request, so a later resume does not send the same
            // request again.
            shouldRequestOnResume = false;
            requestPermissions(permissions, PERMISSION_HELPER_REQUEST_CODE);
        }
    }
}
