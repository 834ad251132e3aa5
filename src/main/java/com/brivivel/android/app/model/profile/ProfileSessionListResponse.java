package com.brivivel.android.app.model.profile;

import java.util.Collections;
import java.util.List;

/**
 * Sessions (logged in devices) of the profile: {"items": [...]}.
 */
public class ProfileSessionListResponse {

    public List<ProfileSession> items = Collections.emptyList();
}
