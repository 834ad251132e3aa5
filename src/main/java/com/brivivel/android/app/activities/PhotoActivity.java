/*
 * Hosts the photo flow in one container: it starts on the camera fragment and switches to the crop
 * fragment after a capture or a gallery pick. Fragments ask for the switch through
 * PhotoFragmentManager.switchFragment, and the square-crop extra of the launching intent is
 * applied each time the crop screen is built.
 */
package com.brivivel.android.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.camera.PhotoFragmentManager;

public class PhotoActivity extends AppCompatActivity implements PhotoFragmentManager {

    /**
     * Boolean intent extra; when it is true, every crop screen built here is set up for a square
     * crop.
     */
    public static final String EXTRA_SQUARE_CROP = "com.brivivel.android.app.SQUARE_CROP";

    /** The request code PhotoCameraFragment starts the gallery picker with. */
    private static final int REQUEST_PICK_PHOTO = 62;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        // Only on first creation; after recreation the fragment manager restores the shown
        // fragment and its back stack.
        if (savedInstanceState == null) {
            switchFragment(FragmentType.CAMERA, new Bundle());
        }
    }

    @Override
    public void switchFragment(FragmentType type, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Crop is pushed onto the back stack, so back returns to the camera.
        if (type == FragmentType.CROP) {
            // Changes the caller's args bundle in place before the fragment is given it.
            if (getIntent().getBooleanExtra(EXTRA_SQUARE_CROP, false)) {
                CropPhotoFragment.needSquareCrop(args);
            }
            Fragment fragment = new CropPhotoFragment();
            fragment.setArguments(args);
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry, so returning to the
            // camera drops any crop screens and leaves an empty back stack.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Fragment fragment = new PhotoCameraFragment();
            fragment.setArguments(args);
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks or results without a URI are ignored, and the current screen stays.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            Uri photoUri = data.getData();
            // The false flag is passed to createArguments, and fromGallery then marks the same
            // bundle before the switch.
            Bundle args = CropPhotoFragment.createArguments(photoUri, false);
            CropPhotoFragment.fromGallery(args);
            switchFragment(FragmentType.CROP, args);
        }
    }
}
