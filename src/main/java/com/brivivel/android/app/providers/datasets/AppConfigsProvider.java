/*
 * Reads and refreshes the app stage configuration held in the store. reload dispatches a reload
 * action carrying the hash of the config already held, and configsUpdates decides whether a reload
 * is due before returning the live state stream. viewState and appStageConfigUpdates derive
 * narrower streams from the same cursor.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class AppConfigsProvider {

    /**
     * 30 seconds in milliseconds, that is 30000.
     */
    private static final long DELAY_BETWEEN_MODIFICATION_CHECK = TimeUnit.SECONDS.toMillis(30);

    private final Dispatcher dispatcher;

    private final Cursor<AppConfigs.State> appConfigsCursor;

    public AppConfigsProvider(Dispatcher dispatcher, Cursor<AppConfigs.State> appConfigsCursor) {
        this.dispatcher = dispatcher;
        this.appConfigsCursor = appConfigsCursor;
    }

    public void reload() {
        AppStageConfig config = appConfigsCursor.getState().appConfig();
        // With no config yet the action carries "0"; otherwise it carries the config's hash as a
        // decimal string.
        String hash = config != null ? Long.toString(config.hash) : "0";
        dispatcher.dispatch(AppConfigs.actions.reload(hash));
    }

    public AppStageConfig getAppStageConfig() {
        return appConfigsCursor.getState().appConfig();
    }

    public Observable<AppConfigs.ViewState> viewState() {
        return RxUtils.asObservable(appConfigsCursor)
                .map(AppConfigs.State::viewState)
                .distinctUntilChanged();
    }

    public Observable<AppConfigs.State> configsUpdates() {
        // Example: data present, last not-modified check 40000 ms ago and not loading gives 40000
        // > 30000, so a reload is dispatched; at 20000 ms nothing happens. With no data, a reload
        // is sent unless one is already loading.
        AppConfigs.ViewState viewState = appConfigsCursor.getState().viewState();

        if (viewState.hasData()) {
            long lastCheck = System.currentTimeMillis() - viewState.lastNotModifiedCheck();
            if (lastCheck > DELAY_BETWEEN_MODIFICATION_CHECK && !viewState.loading()) {
                // the next modification check is due
                reload();
            }
        } else if (!viewState.loading()) {
            reload();
        }

        return RxUtils.asObservable(appConfigsCursor);
    }

    public Observable<AppStageConfig> appStageConfigUpdates() {
        // Null configs are filtered out, so subscribers get emissions only once a config exists.
        return configsUpdates()
                .map(AppConfigs.State::appConfig)
                .filter(RxUtils.notNull);
    }

}
