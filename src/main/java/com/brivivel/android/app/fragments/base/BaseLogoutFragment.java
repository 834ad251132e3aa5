/*
 * Shared logout flow for fragments: a confirmation dialog runs a caller-supplied Single either as
 * a logout of this device or of another device. Logging out this device also logs out every
 * initialized social network and starts LogoutActivity; logging out another device only reloads
 * the profile. Requests are tied to fragment destruction, while the dialog is dismissed with the
 * view.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import rx.Single;
import rx.subscriptions.Subscriptions;

public abstract class BaseLogoutFragment extends BaseAppFragment implements AppStageInjectable {

    @AppId
    protected String appId;

    protected RpcApi rpcApi;

    protected UserProfileProvider userProfileProvider;

    /**
     * thisDevice picks both the dialog message and which logout branch the positive button runs.
     */
    protected void showLogoutConfirmation(Single action, boolean thisDevice) {
        Dialog d = new AlertDialog.Builder(getActivity())
            .setMessage(thisDevice
                ? R.string.are_you_sure_you_want_to_log_out_on_this_device
                : R.string.are_you_sure_you_want_to_log_out)
            .setPositiveButton(R.string.log_out, (dialog, which) -> {
                if(thisDevice) {
                    logoutMyDevice(action);
                } else {
                    logoutAnotherDevice(action);
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .create();

        // Dismissing the dialog is tied to the view's lifetime, so it is closed when the view is
        // destroyed.
        keepUntilDestroyView(Subscriptions.create(d::dismiss));
        d.show();
    }

    private void logoutAnotherDevice(Single<?> action) {
        // Kept until onDestroy rather than onDestroyView, so recreating the view does not cancel
        // the logout request.
        keepUntilDestroy(
            action
            .doOnSuccess(result -> userProfileProvider.reload())
            .subscribe(result -> timber.log.Timber.d("Logout success: %s", result),
                error -> Utils.userError(getActivity(),
                error,
                getString(R.string.can_not_logout_now),
                "can not logout")));
    }

    private void logoutMyDevice(Single<?> action) {
        keepUntilDestroy(
            action
            .doOnSuccess(result -> {
                // Runs on success before the main-thread hop, logging out of each network the
                // manager has initialized.
                for (SocialNetwork network : mSocialNetworkManager.getInitializedSocialNetworks()) {
                    network.logout();
                }
            })
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(result -> {
                Logbook.logSignOut();
                final Intent intent = new Intent(getActivity(), LogoutActivity.class);
                // CLEAR_TOP with SINGLE_TOP removes activities above an existing LogoutActivity
                // and delivers this intent to that instance instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                BaseAppActivity.putArgs(intent, appId, null);
                startActivity(intent);
            },
            error -> Utils.userError(getActivity(),
                error,
                getString(R.string.can_not_logout_now),
                "can not logout")));
    }
}
