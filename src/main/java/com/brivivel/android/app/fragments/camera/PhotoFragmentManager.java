package com.brivivel.android.app.fragments.camera;

import android.os.Bundle;

/**
 * Implemented by the activity that hosts the photo-taking flow: it shows the camera or the cropper.
 */
public interface PhotoFragmentManager {

    enum FragmentType {
        CAMERA,
        CROP
    }

    void switchFragment(FragmentType type, Bundle args);
}
