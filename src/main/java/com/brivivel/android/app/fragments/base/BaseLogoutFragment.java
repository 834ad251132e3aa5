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
import rx.subscriptions.c_2;

public abstract class BaseLogoutFragment extends BaseAppFragment implements AppStageInjectable {

    @AppId
    protected String appId;

    protected RpcApi rpcApi;

    protected UserProfileProvider userProfileProvider;

    protected void showLogoutConfirmation(Single action, boolean thisDevice) {
        Dialog d = new AlertDialog.a_2(getActivity())
            .b(thisDevice
                ? R.string.are_you_sure_you_want_to_log_out_on_this_device
                : R.string.are_you_sure_you_want_to_log_out)
            .a(R.string.log_out, (dialog, which) -> {
                if(thisDevice) {
                    logoutMyDevice(action);
                } else {
                    logoutAnotherDevice(action);
                }
            })
            .b(android.R.string.cancel, null)
            .b();

        keepUntilDestroyView(c_2.a(d::dismiss));
        d.show();
    }

    private void logoutAnotherDevice(Single<?> action) {
        keepUntilDestroy(
            action
            .d(result -> userProfileProvider.reload())
            .a(result -> c.a.a_2.a("Logout success: %s", result),
                error -> Utils.userError(getActivity(),
                error,
                getString(R.string.can_not_logout_now),
                "can not logout")));
    }

    private void logoutMyDevice(Single<?> action) {
        keepUntilDestroy(
            action
            .d(result -> {
                for (SocialNetwork network : mSocialNetworkManager.f()) {
                    network.l();
                }
            })
            .a(rx.a.b.a_2.a())
            .a(result -> {
                Logbook.logSignOut();
                final Intent intent = new Intent(getActivity(), LogoutActivity.class);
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
