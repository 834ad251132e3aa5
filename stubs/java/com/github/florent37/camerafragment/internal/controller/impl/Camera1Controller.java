// Stand-in for CameraFragment (com.github.florent37:camerafragment), not served here: a CameraController over the
// android.hardware.Camera API.
package com.github.florent37.camerafragment.internal.controller.impl;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.configuration.ConfigurationProvider;
import com.github.florent37.camerafragment.internal.controller.CameraController;
import com.github.florent37.camerafragment.internal.controller.view.CameraView;
import com.github.florent37.camerafragment.internal.utils.Size;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only photos are taken here, straight through android.hardware.Camera, while the library's
 * Camera1Controller also records video.
 */
@SuppressWarnings("deprecation")
public class Camera1Controller implements CameraController, SurfaceHolder.Callback {

    private static final double ASPECT_TOLERANCE = 0.05;

    private final Context context;
    private final CameraView cameraView;
    private final ConfigurationProvider configurationProvider;

    private int frontCameraId = -1;
    private int rearCameraId = -1;
    private int currentCameraId = -1;
    private int numberOfCameras;

    private Camera camera;
    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;
    private Size previewSize;
    private int flashMode;
    private File outputFile;
    private boolean resumed;

    public Camera1Controller(Context context, CameraView cameraView, ConfigurationProvider configurationProvider) {
        this.context = context;
        this.cameraView = cameraView;
        this.configurationProvider = configurationProvider;
        this.flashMode = configurationProvider.getFlashMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < numberOfCameras; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && frontCameraId < 0) {
                frontCameraId = id;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && rearCameraId < 0) {
                rearCameraId = id;
            }
        }
        currentCameraId = cameraIdFor(configurationProvider.getCameraFace());
        cameraView.updateCameraSwitcher(numberOfCameras);
        cameraView.updateUiForMediaAction(configurationProvider.getMediaAction());
    }

    private int cameraIdFor(int cameraFace) {
        if (cameraFace == Configuration.CAMERA_FACE_FRONT && frontCameraId >= 0) {
            return frontCameraId;
        }
        return rearCameraId >= 0 ? rearCameraId : frontCameraId;
    }

    @Override
    public void onResume() {
        resumed = true;
        openCamera();
    }

    @Override
    public void onPause() {
        resumed = false;
        closeCamera();
    }

    @Override
    public void onDestroy() {
        resumed = false;
        closeCamera();
        cameraView.releaseCameraPreview();
    }

    @Override
    public void switchCamera(int cameraFace) {
        int cameraId = cameraIdFor(cameraFace);
        if (cameraId == currentCameraId) {
            return;
        }
        currentCameraId = cameraId;
        if (resumed) {
            closeCamera();
            openCamera();
        }
    }

    @Override
    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            applyFlashMode(parameters);
            camera.setParameters(parameters);
        }
    }

    @Override
    public int getNumberOfCameras() {
        return numberOfCameras;
    }

    @Override
    public File getOutputFile() {
        return outputFile;
    }

    @Override
    public void takePhoto(final CameraFragmentResultListener callback, String directoryPath, String fileName) {
        if (camera == null) {
            return;
        }
        File directory = new File(directoryPath);
        //noinspection ResultOfMethodCallIgnored
        directory.mkdirs();
        outputFile = new File(directory, fileName + ".jpg");

        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(photoRotation());
        camera.setParameters(parameters);

        final File target = outputFile;
        camera.takePicture(null, null, (bytes, cam) -> {
            try (FileOutputStream out = new FileOutputStream(target)) {
                out.write(bytes);
            } catch (IOException e) {
                // the photo could not be stored; nothing to report
                return;
            } finally {
                try {
                    cam.startPreview();
                } catch (RuntimeException ignored) {
                    // camera released meanwhile
                }
            }
            cameraView.onPhotoTaken(bytes, callback);
            if (callback != null) {
                callback.onPhotoTaken(bytes, target.getAbsolutePath());
            }
        });
    }

    private void openCamera() {
        if (camera != null || currentCameraId < 0) {
            return;
        }
        try {
            camera = Camera.open(currentCameraId);
        } catch (RuntimeException e) {
            camera = null;
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size pictureSize = choosePictureSize(parameters.getSupportedPictureSizes());
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        Camera.Size preview = choosePreviewSize(parameters.getSupportedPreviewSizes(), pictureSize);
        parameters.setPreviewSize(preview.width, preview.height);
        previewSize = new Size(preview);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        applyFlashMode(parameters);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(displayOrientation());

        previewView = new SurfaceView(context);
        previewView.getHolder().addCallback(this);
        cameraView.updateCameraPreview(previewSize, previewView);
    }

    private void closeCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // preview was not running
            }
            camera.release();
            camera = null;
        }
        if (previewView != null) {
            previewView.getHolder().removeCallback(this);
        }
        surfaceHolder = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // preview was not running
            }
        }
    }

    private void startPreview() {
        if (camera == null || surfaceHolder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeCamera();
        }
    }

    private void applyFlashMode(Camera.Parameters parameters) {
        String mode;
        switch (flashMode) {
            case Configuration.FLASH_MODE_ON:
                mode = Camera.Parameters.FLASH_MODE_ON;
                break;
            case Configuration.FLASH_MODE_OFF:
                mode = Camera.Parameters.FLASH_MODE_OFF;
                break;
            default:
                mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
        }
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }

    private Camera.Size choosePictureSize(List<Camera.Size> sizes) {
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, (a, b) -> Long.compare((long) b.width * b.height, (long) a.width * a.height));
        int last = sorted.size() - 1;
        int index;
        switch (configurationProvider.getMediaQuality()) {
            case Configuration.MEDIA_QUALITY_HIGH:
                index = last / 4;
                break;
            case Configuration.MEDIA_QUALITY_MEDIUM:
                index = last / 2;
                break;
            case Configuration.MEDIA_QUALITY_LOW:
                index = last * 3 / 4;
                break;
            case Configuration.MEDIA_QUALITY_LOWEST:
                index = last;
                break;
            default:
                index = 0;
                break;
        }
        return sorted.get(index);
    }

    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes, Camera.Size pictureSize) {
        double targetRatio = pictureSize.width / (double) pictureSize.height;
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            long area = (long) size.width * size.height;
            if (largest == null || area > (long) largest.width * largest.height) {
                largest = size;
            }
            if (Math.abs(size.width / (double) size.height - targetRatio) <= ASPECT_TOLERANCE
                    && (best == null || area > (long) best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }

    private int displayRotationDegrees() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(currentCameraId, info);
        int degrees = displayRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** The device is turned (360 - configuration degrees) clockwise. */
    private int photoRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(currentCameraId, info);
        int degrees = configurationProvider.getDegrees();
        if (degrees < 0) {
            return info.orientation;
        }
        int deviceRotation = (360 - degrees) % 360;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - deviceRotation + 360) % 360;
        }
        return (info.orientation + deviceRotation) % 360;
    }
}
