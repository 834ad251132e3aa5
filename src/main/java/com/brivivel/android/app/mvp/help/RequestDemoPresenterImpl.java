/*
 * Sends a demo request for the user and pre-fills the form from their profile. bindView sets up
 * the request slot and takes the first non-null profile from the profile stream. requestDemo
 * checks the email, splits the name into a first and last part, and sends the RPC. It reports
 * success or failure to the view.
 */
package com.brivivel.android.app.mvp.help;

import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class RequestDemoPresenterImpl extends BasePresenter<RequestDemoPresenter.View>
        implements RequestDemoPresenter {

    private final RpcApi rpcApi;
    private final UserProfileProvider userProfileProvider;

    private SerialSubscription requestSubscription;

    RequestDemoPresenterImpl(RpcApi rpcApi, UserProfileProvider userProfileProvider) {
        this.rpcApi = rpcApi;
        this.userProfileProvider = userProfileProvider;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        // Created here and not in the constructor, so requestDemo depends on bindView having run
        // first.
        requestSubscription = new SerialSubscription();
        subscription.add(requestSubscription);

        // Only the first non-null profile is delivered, so later profile changes do not overwrite
        // what the user has typed.
        subscription.add(userProfileProvider.profileUpdates()
                .filter(profile -> profile != null)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> withView(v -> v.onProfileReceived(profile)),
                        RxUtils.track("request demo profile")));
    }

    @Override
    public void requestDemo(String name, String email, String company) {
        // An invalid email stops the request before any RPC is made.
        if (!Utils.isValidEmail(email)) {
            withView(View::onEmailInvalid);
            return;
        }

        // The first space splits the name. For example, "  Ann Marie Lee " is trimmed to "Ann
        // Marie Lee", the space is at index 3, and the result is first "Ann" and last "Marie Lee".
        // With no space the last name is "", and a null name gives "" for both.
        final String fullName = name == null ? "" : name.trim();
        final int space = fullName.indexOf(' ');
        final String firstName = space < 0 ? fullName : fullName.substring(0, space);
        final String lastName = space < 0 ? "" : fullName.substring(space + 1).trim();

        // A new request replaces and cancels one still pending; both success and error are
        // reported on the main thread.
        requestSubscription.set(rpcApi.requestDemo(firstName, lastName, email.trim(), company)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> withView(View::onDemoRequestSuccess),
                        error -> withView(View::onDemoRequestError)));
    }
}
