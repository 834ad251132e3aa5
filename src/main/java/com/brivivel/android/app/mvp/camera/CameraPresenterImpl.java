/*
 * Connects a camera screen view to the camera fragment library. On bind it creates a
 * Camera1Controller, passing itself as the controller's CameraView callback. Flash, camera switch,
 * grid and capture requests are forwarded to the controller, and the chosen settings are kept in
 * CameraConfigurationHelper. cameraStateUpdate acts as a busy flag: enableFlash, switchCamera and
 * takePhoto proceed only when they can flip it from false to true. It is cleared by enableFlash
 * itself, by updateCameraPreview, by onPhotoTaken and by stopCameraPreview. Preview and detach
 * calls depend on bindView having created the controller, and startCameraPreview registers the
 * helper for accelerometer updates until stopCameraPreview removes it.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaActionSound;
import android.net.Uri;

import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.PhotoUtils;
import com.github.florent37.camerafragment.internal.controller.CameraController;
import com.github.florent37.camerafragment.internal.controller.view.CameraView;
import com.github.florent37.camerafragment.internal.utils.Size;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.subscriptions.CompositeSubscription;

public class CameraPresenterImpl extends BasePresenter<CameraPresenter.View>
        implements CameraPresenter, CameraView {

    private final SensorManager sensorManager;
    private final CameraConfigurationHelper cameraConfigurationHelper;
    private final Context applicationContext;

    /**
     * Recreated on each bind and cleared by stopCameraPreview.
     */
    private CompositeSubscription innerSubscription;
    private CameraController cameraController;

    /**
     * While true, further flash, switch and capture requests are dropped rather than queued.
     */
    private AtomicBoolean cameraStateUpdate;

    public CameraPresenterImpl(Context context) {
        applicationContext = context;
        sensorManager = (SensorManager) applicationContext
                .getSystemService(Context.SENSOR_SERVICE);

        cameraConfigurationHelper = new CameraConfigurationHelper(applicationContext);
        cameraStateUpdate = new AtomicBoolean();
    }

    @Override
    protected void bindView(CameraPresenter.View view, CompositeSubscription subscription) {
        innerSubscription = new CompositeSubscription();
        
        createCameraController();
    }

    private void createCameraController() {
        // The controller gets this presenter as its view callback and the helper's provider, so it
        // reads flash, face and orientation from the same object the helper updates.
        cameraController = new com.github.florent37.camerafragment.internal.controller.impl.Camera1Controller(applicationContext, this,
                cameraConfigurationHelper.getConfigurationProvider());
        cameraController.onCreate(null);
        cameraController.setFlashMode(cameraConfigurationHelper.getFlashMode());

        // The controller is switched to the saved face only when more than one camera exists and
        // the saved choice is the front camera.
        if (isFrontCameraEnabled()) {
            cameraController.switchCamera(cameraConfigurationHelper.getCameraFace());
        }
    }

    private boolean isFrontCameraEnabled() {
        return isFrontCameraExists() && cameraConfigurationHelper.isFronCameraEnabled();
    }

    private boolean isFrontCameraExists() {
        // More than one camera is taken to mean a front camera is present; this is also what the
        // view is told in startCameraPreview.
        return cameraController.getNumberOfCameras() > 1;
    }

    @Override
    public void enableFlash(boolean enabled) {
        // The flag is released before returning, because no controller callback follows a flash
        // change.
        if (cameraStateUpdate.compareAndSet(false, true)) {
            CameraFlashState flashState = getFlashState();
            // Switches only when the request differs from the current state. UNAVAILABLE matches
            // neither case, so flash requests are ignored on the front camera. Example: IN_USE
            // with enabled=false makes the mode 2, and the view is told AVAILABLE.
            if ((flashState == CameraFlashState.IN_USE && !enabled)
                    || (flashState == CameraFlashState.AVAILABLE && enabled)) {
                cameraConfigurationHelper.switchFlash();
                cameraController.setFlashMode(cameraConfigurationHelper.getFlashMode());

                withView(view -> view.onFlashStateUpdated(getFlashState()));
            }
            cameraStateUpdate.set(false);
        }
    }

    private CameraFlashState getFlashState() {
        // The front camera reports UNAVAILABLE whatever flash mode is saved.
        if (isFrontCameraEnabled()) {
            return CameraFlashState.UNAVAILABLE;
        }

        return cameraConfigurationHelper.isFlashEnabled() ?
                CameraFlashState.IN_USE : CameraFlashState.AVAILABLE;
    }

    @Override
    public void showGuideGrid(boolean enabled) {
        // Nothing happens if the value is unchanged, so the view is only notified on a real
        // change.
        if (cameraConfigurationHelper.isGuideGridEnabled() != enabled) {
            cameraConfigurationHelper.setGuideGridEnabled(enabled);

            withView(view -> view.onGuideGridEnabled(enabled));
        }
    }

    @Override
    public void switchCamera() {
        // The flag is not released here; it stays set until updateCameraPreview or
        // stopCameraPreview clears it, so flash and capture are blocked during the switch.
        if (cameraStateUpdate.compareAndSet(false, true)) {
            cameraConfigurationHelper.switchCamera();

            cameraController.switchCamera(cameraConfigurationHelper.getCameraFace());
        }
    }

    @Override
    public void startCameraPreview() {
        // After resuming the controller and registering for accelerometer readings, the view is
        // given the grid, front camera availability and flash state so it matches the saved
        // settings.
        cameraController.onResume();
        sensorManager.registerListener(cameraConfigurationHelper,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        withView(view -> {
            view.onGuideGridEnabled(cameraConfigurationHelper.isGuideGridEnabled());
            view.onFrontCamera(isFrontCameraExists());
            view.onFlashStateUpdated(getFlashState());
        });
    }

    @Override
    public void stopCameraPreview() {
        innerSubscription.clear();

        cameraController.onPause();
        sensorManager.unregisterListener(cameraConfigurationHelper);

        // Clearing the flag on pause means a switch or capture that was still in progress does not
        // leave the controls blocked after the next resume.
        cameraStateUpdate.set(false);
    }

    @Override
    public void releaseCameraPreview() {
        //do nothing
    }

    @Override
    public void takePhoto() {
        if (cameraStateUpdate.compareAndSet(false, true)) {
            // The flag set here is released in onPhotoTaken; the folder and file name come from
            // PhotoUtils.
            cameraController.takePhoto(null,
                    PhotoUtils.getDefaultPhotoDirectory().getAbsolutePath(),
                    PhotoUtils.createDefaultPhotoName());
        }
    }

    @Override
    public void detachView() {
        super.detachView();

        // The controller is destroyed after the base detach; this relies on an earlier bindView,
        // since cameraController is only assigned there.
        cameraController.onDestroy();
    }

    @Override
    public void updateCameraPreview(Size size, android.view.View cameraPreview) {
        // The cast forces floating-point division. Example: height 1080 and width 1920 give
        // 0.5625, where integer division would give 0.
        double ratio = size.getHeight() / (double) size.getWidth();

        withView(view -> {
            boolean isFrontCamera = isFrontCameraEnabled();
            view.onCameraViewUpdated(cameraPreview, ratio, isFrontCamera);
            view.onFlashStateUpdated(getFlashState());
        });

        // Releases the busy flag, including the one switchCamera leaves set.
        cameraStateUpdate.set(false);
    }

    @Override
    public void updateUiForMediaAction(int elapsedTimeMillis) {
        //do nothing
    }

    @Override
    public void updateCameraSwitcher(int numberOfCameras) {
        //do nothing
    }

    @Override
    public void onPhotoTaken(byte[] bytes, CameraFragmentResultListener callback) {
        MediaActionSound sound = new MediaActionSound();
        sound.play(MediaActionSound.SHUTTER_CLICK);

        // The controller's output file is the one takePhoto asked it to write into the default
        // photo folder.
        File photoFile = cameraController.getOutputFile();

        PhotoUtils.scanFile(applicationContext, photoFile.getAbsolutePath());
        withView(view -> view.onPhotoCaptured(Uri.fromFile(cameraController.getOutputFile())));

        // Releases the busy flag that takePhoto set, allowing the next capture.
        cameraStateUpdate.set(false);
    }

    public void onVideoRecordStart(int width, int height) {
        //do nothing
    }

    @Override
    public void onVideoRecordStop(CameraFragmentResultListener callback) {
        //do nothing
    }
}
