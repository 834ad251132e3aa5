package com.brivivel.android.app.model;

/**
 * Result of device.registerWithSession: the new device's id and its session id.
 */
public class DeviceSessionIdsResponse {

    public String device;

    public String session;
}
