/*
 * Exposes hub settings from the store and triggers their loading. settingsUpdates starts a reload
 * only when there is no data and no load in progress, then returns the live state stream, which
 * hubSettingsUpdates narrows to non-null settings. setAccessCode writes the hashed code into
 * access settings and then asks AppConfigsProvider to reload, so the two stores move together.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;

public class AppSettingsProvider {

    private final Dispatcher dispatcher;
    private final Cursor<AppSettings.State> appSettingsCursor;
    private final AppConfigsProvider appConfigsProvider;

    public AppSettingsProvider(Dispatcher dispatcher, Cursor<AppSettings.State> appSettingsCursor, AppConfigsProvider appConfigsProvider) {
        this.dispatcher = dispatcher;
        this.appSettingsCursor = appSettingsCursor;
        this.appConfigsProvider = appConfigsProvider;
    }

    public void reload() {
        dispatcher.dispatch(AppSettings.actions.reload());
    }

    public HubSettings getHubSettings() {
        return appSettingsCursor.getState().settings();
    }

    public Observable<AppSettings.State> settingsUpdates() {
        final AppSettings.State state = appSettingsCursor.getState();
        AppSettings.ViewState viewState = state.viewState();

        // Unlike app configs there is no staleness check: once data exists, no reload is triggered
        // here.
        if (!viewState.hasData() && !viewState.loading()) {
            reload();
        }

        return RxUtils.asObservable(appSettingsCursor);
    }

    public Observable<HubSettings> hubSettingsUpdates() {
        return settingsUpdates()
                .map(AppSettings.State::settings)
                .filter(RxUtils.notNull);
    }

    public void setAccessCode(String accessCode) {
        // A null code clears the stored hash instead of being hashed; only the hash is dispatched,
        // never the code. The config reload is dispatched after the access-hash action.
        dispatcher.dispatch(AccessSettings.actions.setAccessHash(accessCode != null ? Utils.hashAccessCode(accessCode) : null));
        appConfigsProvider.reload();
    }
}
