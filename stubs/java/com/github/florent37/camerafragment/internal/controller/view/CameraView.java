// Stand-in for CameraFragment (com.github.florent37:camerafragment), not served here: what the camera controller
// tells the UI.
package com.github.florent37.camerafragment.internal.controller.view;

import android.view.View;

import com.github.florent37.camerafragment.internal.utils.Size;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

public interface CameraView {
    void updateCameraPreview(Size size, View cameraPreview);

    void updateUiForMediaAction(int mediaAction);

    void updateCameraSwitcher(int numberOfCameras);

    void onPhotoTaken(byte[] bytes, CameraFragmentResultListener callback);

    void onVideoRecordStart(int width, int height);

    void onVideoRecordStop(CameraFragmentResultListener callback);

    void releaseCameraPreview();
}
