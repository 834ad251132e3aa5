/*
 * Holds two strings, device and session, as public mutable fields with no checks.
 */
package com.brivivel.android.app.model;

public class DeviceSessionIdsResponse {

    public String device;

    public String session;
}
