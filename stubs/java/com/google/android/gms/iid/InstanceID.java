// Stand-in for Google Play services Instance ID (com.google.android.gms:play-services-iid), not served here:
// tokens made on the device instead of by Google's servers.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.UUID;

public class InstanceID {
    private static final String PREFERENCES = "com.google.android.gms.iid.InstanceID";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN_PREFIX = "token|";

    private static InstanceID instance;

    private final SharedPreferences preferences;
    private final SecureRandom random = new SecureRandom();

    private InstanceID(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public synchronized String getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /**
     * extras is ignored and the first token for an entity and scope is kept and reused; the
     * library asks a server and may throw IOException, which this never does.
     */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String key = KEY_TOKEN_PREFIX + authorizedEntity + "|" + scope;
        String token = preferences.getString(key, null);
        if (token == null) {
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            StringBuilder builder = new StringBuilder(getId()).append(':');
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            token = builder.toString();
            preferences.edit().putString(key, token).apply();
        }
        return token;
    }
}
