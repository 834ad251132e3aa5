/*
 * Two notification toggles. The sound switch is stored only in local shared preferences under the
 * app settings key and defaults to on. The notifications switch shows the inverse of the profile's
 * disable_notifications setting. Each toggle sends the new value over RPC and reloads the profile
 * on success.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class NotificationSettingsFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Profile settings key; its string value is read as a boolean.
     */
    public static final String DISABLE_NOTIFICATIONS = "disable_notifications";

    @Inject
    RpcApi rpcApi;
    @Inject
    UserProfileProvider userProfileProvider;
    @Inject
    @ForApplication
    SharedPreferences sharedPreferences;

    @BindView(R.id.notifications_switch)
    SwitchCompat notificationsSwitch;
    @BindView(R.id.sound_switch)
    SwitchCompat soundSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults to true when the preference has never been written.
        soundSwitch.setChecked(sharedPreferences.getBoolean(AppSettingsFragment.SETTINGS_SOUND_ENABLED, true));
        // apply writes the preference in the background without blocking the UI thread.
        soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                sharedPreferences.edit().putBoolean(AppSettingsFragment.SETTINGS_SOUND_ENABLED, isChecked).apply());

        final Profile profile = userProfileProvider.profile();
        // With no cached profile, the switch keeps the state set in the layout.
        if (profile != null) {
            // parseBoolean gives false for null or any text other than true in any case, so a
            // missing setting shows notifications as enabled.
            notificationsSwitch.setChecked(!Boolean.parseBoolean(profile.settings().get(DISABLE_NOTIFICATIONS)));
        }
        // The listener is attached after the initial setChecked, so showing the stored state sends
        // no request. Each toggle sends the inverted value, for example switching on sends
        // disable_notifications false. Success reloads the profile; errors are only logged, and
        // the switch stays where the user put it.
        notificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                keepUntilDestroyView(rpcApi.profileSettings(DISABLE_NOTIFICATIONS, !isChecked)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> userProfileProvider.reload(),
                                e -> timber.log.Timber.e(e, "notification settings error"))));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.notifications);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName2() {
        return "notification_settings_screen";
    }
}
