// Stand-in for CameraFragment (com.github.florent37:camerafragment), not served here: the camera settings
// read by the camera controller (values from Configuration).
package com.github.florent37.camerafragment.configuration;

public interface ConfigurationProvider {
    int getMediaAction();

    int getMediaQuality();

    int getFlashMode();

    int getCameraFace();

    int getSensorPosition();

    int getDegrees();

    int getDeviceDefaultOrientation();
}
