/*
 * Contract between a camera screen and its presenter. The presenter takes flash, grid, camera
 * switch, preview start and stop, and capture commands. It reports the preview view with its
 * ratio, the flash state, the grid state, the facing and the captured photo Uri back to the View.
 */
package com.brivivel.android.app.mvp.camera;

import android.net.Uri;

import com.brivivel.android.app.mvp.Presenter;

public interface CameraPresenter extends Presenter<CameraPresenter.View> {

    /**
     * Three-state flash status sent to the view, separating available, currently in use and
     * unavailable.
     */
    enum CameraFlashState {
        AVAILABLE,
        IN_USE,
        UNAVAILABLE
    }

    void enableFlash(boolean enabled);

    void showGuideGrid(boolean enabled);

    void switchCamera();

    void startCameraPreview();

    void stopCameraPreview();

    void takePhoto();

    interface View {

        void onCameraViewUpdated(android.view.View cameraView, double ratio, boolean frontFacing);

        void onFlashStateUpdated(CameraFlashState state);

        void onGuideGridEnabled(boolean enabled);

        void onFrontCamera(boolean frontCamera);

        void onPhotoCaptured(Uri photoUri);
    }
}
