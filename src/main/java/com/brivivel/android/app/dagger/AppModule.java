/*
 * Supplies app-wide values built from the application Context. These are the app id read from
 * string resources, a private SharedPreferences file named after that id, a single-mode flag read
 * from AppMetadataHelper, and an RpcApi created through Rpcfit over the given RequestManager.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.R;
import com.brivivel.android.app.providers.retroapi.Rpcfit;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.utils.AppMetadataHelper;

public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public String provideAppId() {
        return context.getString(R.string.builder_app_id);
    }

    public SharedPreferences provideAppSharedPrefs(Context context, String appId) {
        // Each app id gets its own file: app id "42" opens the preferences file "app_42".
        return context.getSharedPreferences("app_" + appId, Context.MODE_PRIVATE);
    }

    public Boolean provideIsSingle(AppMetadataHelper appMetadataHelper) {
        return appMetadataHelper.isSingle();
    }

    public RpcApi provideAppRpcApi(RequestManager requestManager) {
        return new Rpcfit(null, requestManager).create(RpcApi.class);
    }
}
