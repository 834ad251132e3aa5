/*
 * Keeps the camera settings for the camera fragment library's ConfigurationProviderImpl and saves
 * the user's flash, front camera and guide grid choices in default shared preferences so they
 * survive restarts. The constructor loads the saved flags into the provider. Setters update the
 * provider first and then write the flag, and the switch methods toggle between the two int codes
 * each setting uses: 1/2 for flash, 6/7 for camera face. As an accelerometer listener it also
 * rewrites the provider's sensor position and photo degrees from each reading, locking on this
 * object.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;

import com.github.florent37.camerafragment.configuration.ConfigurationProvider;
import com.github.florent37.camerafragment.configuration.ConfigurationProviderImpl;

public class CameraConfigurationHelper implements SensorEventListener {

    /**
     * All three are read with a default of false, so with nothing saved the camera starts with
     * flash off (2), the back camera (7) and no grid.
     */
    private static final String CAMERA_PREF_FLASH_ENABLED = "com.brivivel.android.app.camera_flash";
    private static final String CAMERA_PREF_USE_FRONT = "com.brivivel.android.app.camera_front";
    private static final String CAMERA_PREF_GRID_ENABLED = "com.brivivel.android.app.camera_grid";

    private final  SharedPreferences sharedPreferences;
    /**
     * The presenter hands this same object to the camera controller, so changes made here are seen
     * by the controller without copying.
     */
    private final ConfigurationProviderImpl configurationProvider;

    /**
     * Held in memory and written through to preferences by setGuideGridEnabled; the provider has
     * no grid setting.
     */
    private boolean guideGridEnabled;

    public CameraConfigurationHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        configurationProvider = new ConfigurationProviderImpl();
        configurationProvider.setMediaAction(101);
        configurationProvider.setMediaQuality(14);
        // onSensorChanged compares the device default orientation against this same value to pick
        // the degrees for each position.
        configurationProvider.setDeviceDefaultOrientation(273);

        // Saved booleans are turned into the int codes before the provider sees them.
        configurationProvider.setFlashMode(getFlashModePreference());
        configurationProvider.setCameraFace(getCameraPreference());

        guideGridEnabled = getGridPreference();
    }

    // flash mode 1 means flash on, 2 means flash off
    private int getFlashModePreference() {
        boolean isFlashEnabled = sharedPreferences.getBoolean(CAMERA_PREF_FLASH_ENABLED, false);

        return isFlashEnabled ? 1 : 2;
    }

    // camera face 6 means front camera, 7 means back camera
    private int getCameraPreference() {
        boolean isFrontCamera = sharedPreferences.getBoolean(CAMERA_PREF_USE_FRONT, false);

        return isFrontCamera ? 6 : 7;
    }

    private boolean getGridPreference() {
        return sharedPreferences.getBoolean(CAMERA_PREF_GRID_ENABLED, false);
    }

    public ConfigurationProvider getConfigurationProvider() {
        return configurationProvider;
    }

    public boolean isGuideGridEnabled() {
        return guideGridEnabled;
    }

    public void setGuideGridEnabled(boolean enabled) {
        // The in-memory flag changes at once, while apply writes the preference asynchronously.
        guideGridEnabled = enabled;

        sharedPreferences.edit()
                .putBoolean(CAMERA_PREF_GRID_ENABLED, enabled)
                .apply();
    }

    public void switchFlash() {
        // Any mode other than 1 counts as off, so a toggle always ends on 1 or 2.
        if (configurationProvider.getFlashMode() == 1) {
            setFlashMode(2);
        } else {
            setFlashMode(1);
        }
    }

    public void switchCamera() {
        // Any face other than 6 counts as back, so a toggle always ends on 6 or 7.
        if (configurationProvider.getCameraFace() == 6) {
            setCameraFace(7);
        } else {
            setCameraFace(6);
        }
    }

    public int getFlashMode() {
        return configurationProvider.getFlashMode();
    }

    public boolean isFlashEnabled() {
        return configurationProvider.getFlashMode() == 1;
    }

    /**
     * The provider keeps the raw value, but the preference only records whether it equals 1, so
     * any other value reloads as 2 on the next start.
     */
    public void setFlashMode(int modeFlash) {
        configurationProvider.setFlashMode(modeFlash);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (modeFlash == 1) {
            editor.putBoolean(CAMERA_PREF_FLASH_ENABLED, true);
        } else {
            editor.putBoolean(CAMERA_PREF_FLASH_ENABLED, false);
        }
        editor.apply();
    }

    public int getCameraFace() {
        return configurationProvider.getCameraFace();
    }

    public boolean isFronCameraEnabled() {
        return configurationProvider.getCameraFace() == 6;
    }

    /**
     * As with flash, only 6 is saved as front; any other value reloads as 7.
     */
    public void setCameraFace(int modeFace) {
        configurationProvider.setCameraFace(modeFace);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (modeFace == 6) {
            editor.putBoolean(CAMERA_PREF_USE_FRONT, true);
        } else {
            editor.putBoolean(CAMERA_PREF_USE_FRONT, false);
        }
        editor.apply();
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    // Updates the device and photo orientation from the accelerometer readings.
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Locking on this keeps the sensor position and degrees pair consistent with any other
        // code that synchronizes on the helper.
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                // Example: readings x=1, y=9 pass this check (|x| < 4) and y > 0, giving position
                // 90 and degrees 0 when the default orientation is 273, or 90 otherwise. When both
                // |x| and |y| are 4 or more, or the deciding axis is exactly 0, nothing is changed
                // and the previous values stay.
                if (event.values[0] < 4 && event.values[0] > -4) {
                    if (event.values[1] > 0) {
                        configurationProvider.setSensorPosition(90);
                        configurationProvider.setDegrees(configurationProvider.getDeviceDefaultOrientation() != 273 ? 90 : 0);
                    } else if (event.values[1] < 0) {
                        configurationProvider.setSensorPosition(270);
                        configurationProvider.setDegrees(configurationProvider.getDeviceDefaultOrientation() != 273 ? 270 : 180);
                    }
                } else if (event.values[1] < 4 && event.values[1] > -4) {
                    if (event.values[0] > 0) {
                        configurationProvider.setSensorPosition(0);
                        configurationProvider.setDegrees(configurationProvider.getDeviceDefaultOrientation() == 273 ? 90 : 180);
                    } else if (event.values[0] < 0) {
                        configurationProvider.setSensorPosition(180);
                        configurationProvider.setDegrees(configurationProvider.getDeviceDefaultOrientation() == 273 ? 270 : 0);
                    }
                }
            }
        }
    }
}
