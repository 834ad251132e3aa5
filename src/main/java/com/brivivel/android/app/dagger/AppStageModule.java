/*
 * Derives the ids and storage for one app stage from an event id that may be null and is fixed at
 * construction. When the event id is null, the stage falls back to the app id. The provide methods
 * also hand out a preferences file keyed by app and event, a RequestManager, and an RpcApi.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.providers.retroapi.Rpcfit;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.management.AccessManager;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;

public class AppStageModule {
    private final String eventId;

    public AppStageModule(String eventId) {
        this.eventId = eventId;
    }

    public String provideEventId(Boolean isSingle, String appId) {
        // A non-null event id always wins. Otherwise the app id is used only in single mode, so
        // eventId null with isSingle false yields null.
        return eventId != null ? eventId : (isSingle ? appId : null);
    }

    public String provideAppStageId(String appId) {
        return eventId != null ? eventId : appId;
    }

    public String provideBriefcaseEventId(String appStageId, String appId, Boolean isSingle) {
        // Stage "7" with app "7" gives "s_7", and stage "9" with app "7" outside single mode gives
        // "9". appStageId must not be null.
        return appStageId.equals(appId) || isSingle ? "s_" + appId : appStageId;
    }

    public SharedPreferences providePreferences(Context context, String appId) {
        // String.format writes a null eventId as the text "null", so that case still gets its own
        // file per app.
        return context.getSharedPreferences(String.format("storate_%s_%s", appId, eventId), Context.MODE_PRIVATE);
    }

    public RequestManager provideRequestManager(AccessManager accessManager, RpcHeaders defaultHeaders,
                                                RpcApiClient rpcApiClient) {
        return new RequestManager(accessManager, defaultHeaders, rpcApiClient);
    }

    public RpcApi provideRpcApi(Rpcfit rpcfit) {
        return rpcfit.create(RpcApi.class);
    }
}
