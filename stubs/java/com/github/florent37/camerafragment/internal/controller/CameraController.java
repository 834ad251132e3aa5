// Stand-in for CameraFragment (com.github.florent37:camerafragment), not served here: drives a device camera
// through the host's lifecycle.
package com.github.florent37.camerafragment.internal.controller;

import android.os.Bundle;

import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

import java.io.File;

public interface CameraController {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void takePhoto(CameraFragmentResultListener callback, String directoryPath, String fileName);

    void switchCamera(int cameraFace);

    void setFlashMode(int flashMode);

    int getNumberOfCameras();

    File getOutputFile();
}
