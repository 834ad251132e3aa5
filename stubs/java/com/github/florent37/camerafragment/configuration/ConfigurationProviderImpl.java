// Stand-in for CameraFragment (com.github.florent37:camerafragment), not served here: mutable camera settings.
package com.github.florent37.camerafragment.configuration;

/**
 * Only the seven settings of ConfigurationProvider are kept here; the library's provider also
 * holds video limits such as duration and file size.
 */
public class ConfigurationProviderImpl implements ConfigurationProvider {
    protected int mediaAction = Configuration.MEDIA_ACTION_UNSPECIFIED;
    protected int mediaQuality = Configuration.MEDIA_QUALITY_MEDIUM;
    protected int flashMode = Configuration.FLASH_MODE_AUTO;
    protected int cameraFace = Configuration.CAMERA_FACE_REAR;
    protected int sensorPosition = Configuration.SENSOR_POSITION_UNSPECIFIED;
    protected int degrees = -1;
    protected int deviceDefaultOrientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public int getMediaAction() {
        return mediaAction;
    }

    public void setMediaAction(int mediaAction) {
        this.mediaAction = mediaAction;
    }

    @Override
    public int getMediaQuality() {
        return mediaQuality;
    }

    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    @Override
    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    @Override
    public int getCameraFace() {
        return cameraFace;
    }

    public void setCameraFace(int cameraFace) {
        this.cameraFace = cameraFace;
    }

    @Override
    public int getSensorPosition() {
        return sensorPosition;
    }

    public void setSensorPosition(int sensorPosition) {
        this.sensorPosition = sensorPosition;
    }

    @Override
    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    @Override
    public int getDeviceDefaultOrientation() {
        return deviceDefaultOrientation;
    }

    public void setDeviceDefaultOrientation(int deviceDefaultOrientation) {
        this.deviceDefaultOrientation = deviceDefaultOrientation;
    }
}
