/*
 * Persistent dataset of HubSettings stored under the key in KEY_FEEDBACK_SETTINGS, whose reads and
 * refreshes are delegated to AppSettingsProvider. getUpdates returns that provider's hub settings
 * stream. update asks the provider to reload and returns the same stream. fetchUpdate routes
 * through update, so the base class's fetch path also ends in a reload.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;

@Deprecated
public class HubSettingsReactiveDataset extends ReactivePersistentDataset<HubSettings, Void> {

    public static final String KEY_FEEDBACK_SETTINGS = "feedback_settings";


    private final AppSettingsProvider appSettingsProvider;

    public HubSettingsReactiveDataset(SharedPreferences sp, ObjectMapper mapper, Handler writeHandler, AppSettingsProvider appSettingsProvider) {
        // Jackson type used by the base class to read and write the stored HubSettings value.
        super(KEY_FEEDBACK_SETTINGS, sp, mapper.getTypeFactory().constructType(HubSettings.class), mapper, writeHandler);
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    protected Observable<HubSettings> fetchUpdate(HubSettings hubSettings, Void item) {
        // The current hubSettings argument is ignored; the result comes entirely from the settings
        // provider.
        return update(item);
    }

    @Override
    public Observable<HubSettings> getUpdates() {
        return appSettingsProvider.hubSettingsUpdates();
    }

    @Override
    public Observable<HubSettings> update(Void item) {
        // The reload is requested at call time, before any subscription. The returned stream is
        // the general updates stream, not just the reload's result.
        appSettingsProvider.reload();
        return appSettingsProvider.hubSettingsUpdates();
    }
}
