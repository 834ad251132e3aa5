/*
 * Wraps a list of profile sessions, which defaults to an empty list rather than null.
 */
package com.brivivel.android.app.model.profile;

import java.util.Collections;
import java.util.List;

public class ProfileSessionListResponse {

    public List<ProfileSession> items = Collections.emptyList();
}
