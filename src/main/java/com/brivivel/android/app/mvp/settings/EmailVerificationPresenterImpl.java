/*
 * Handles email verification in two ways: it resends the verification email through an RPC, and it
 * verifies a link by fetching it directly with OkHttp and reading the JSON result or error. Both
 * operations share one SerialSubscription, so starting either one unsubscribes any earlier pending
 * request, and bindView must run first to create it. An AtomicBoolean stops duplicate resends; it
 * is cleared on every stream notification and on detach. The response is parsed into a
 * VerificationStatus off the main thread, then dispatched to the view on the main thread.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.EndpointHelper;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class EmailVerificationPresenterImpl extends BasePresenter<EmailVerificationPresenter.View> implements EmailVerificationPresenter {

    private static final String RESULT = "result";
    private static final String ERROR = "error";

    private static final String OK_RESULT = "OK";
    private static final String TOKEN_IS_EXPIRED_ERROR = "Token is expired";

    /**
     * Setting a new subscription on a SerialSubscription unsubscribes the previous one, so a
     * verify call cancels a pending resend and the reverse.
     */
    private SerialSubscription innerSubscription;

    private final ObjectMapper mapper;
    private final OkHttpClient httpClient;
    private final RpcApi rpcApi;
    private final UserProfileProvider userProfileProvider;

    /**
     * Claimed with compareAndSet(false, true), so a second resend while one is in flight is
     * silently ignored.
     */
    private final AtomicBoolean sendEmailInProgress;

    EmailVerificationPresenterImpl(ObjectMapper mapper,
                                   OkHttpClient httpClient,
                                   RpcApi rpcApi,
                                   UserProfileProvider userProfileProvider) {
        this.mapper = mapper;
        this.httpClient = httpClient;
        this.rpcApi = rpcApi;
        this.userProfileProvider = userProfileProvider;
        this.sendEmailInProgress = new AtomicBoolean();
    }

    @Override
    protected void bindView(View v, CompositeSubscription s) {
        innerSubscription = new SerialSubscription();
        s.add(innerSubscription);
    }

    @Override
    public void detachView() {
        super.detachView();
        // If a pending request stops without emitting, its doOnEach never runs; clearing the flag
        // here keeps it from blocking resends after a reattach.
        sendEmailInProgress.set(false);
    }

    @Override
    public void resendVerificationEmail() {
        String requestUserEmail = getUserEmail();

        // With no profile loaded the email is null and nothing happens, not even a view callback.
        if (requestUserEmail != null && sendEmailInProgress.compareAndSet(false, true)) {
            withView(View::showVerificationProgress);

            innerSubscription.set(rpcApi.profileResendVerification()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach(notification -> {
                        sendEmailInProgress.set(false);
                        withView(View::hideVerificationProgress);
                    })
                    .subscribe(result -> withView(view -> view.onVerificationEmailSent(requestUserEmail)),
                            e -> withView(View::onVerificationEmailSentFailed)));
        }
    }

    private String getUserEmail() {
        // Null when no profile is loaded; otherwise the profile's social entry under "brivivel".
        return isUserLoggedIn() ? userProfileProvider.profile().social().get("brivivel") : null;
    }

    private boolean isUserLoggedIn() {
        // Being logged in here only means that a profile is currently loaded.
        return userProfileProvider.profile() != null;
    }

    @Override
    public void verifyEmail(String verificationLink) {
        // Unlike resend, verifying has no in-progress guard; a repeat call just replaces the
        // earlier request.
        withView(View::showVerificationProgress);

        innerSubscription.set(RxUtils.fromOkCall(
                createHttpRequest(verificationLink))
                .map(response -> processVerificationsResponse(response))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> withView(View::hideVerificationProgress))
                .subscribe((verificationStatus) -> {
                    // default cannot be reached, since all three enum values are handled.
                    switch (verificationStatus) {
                        case VERIFIED:
                            withView(View::onEmailVerified);
                            break;
                        case LINK_EXPIRED:
                            withView(View::onVerificationLinkExpired);
                            break;
                        case ERROR:
                            withView(view -> view.onEmailVerificationError(isUserLoggedIn()));
                            break;
                        default:
                            break;
                    }
                }, e -> withView(view -> view.onEmailVerificationError(isUserLoggedIn()))));
    }

    @Override
    public void updateUserStatus() {
        // Only triggers a reload; any result reaches the app through the provider, not through
        // this presenter.
        userProfileProvider.reload();
    }

    /**
     * Builds a GET request (the Builder's default) to the link, sending an Accept:
     * application/json header plus whatever EndpointHelper adds; headers() replaces any headers
     * already on the builder.
     */
    private Call createHttpRequest(String verificationLink) {
        Request.Builder builder = new Request.Builder()
                .url(verificationLink);

        Headers.Builder headers = new Headers.Builder();
        headers.add("Accept", "application/json");
        EndpointHelper.addHeaders(headers);

        builder.headers(headers.build());
        return this.httpClient.newCall(builder.build());
    }

    /**
     * A non-2xx response gives ERROR. A body with result "OK" gives VERIFIED, and error "Token is
     * expired" gives LINK_EXPIRED only while logged in; anything else, including a parse failure,
     * gives ERROR. Example: {"error":"Token is expired"} with no profile loaded gives ERROR, so
     * the view gets onEmailVerificationError(false).
     */
    private VerificationStatus processVerificationsResponse(Response response) {
        if (response.isSuccessful()) { // successful request check
            String bodyStr;
            try {
                // An OkHttp body can be read only once, so the text is kept and parsed again
                // below.
                bodyStr = response.body().string();

                // path() returns a missing node rather than null for an absent field; its text is
                // "", which does not equal "OK".
                JsonNode resultNode = mapper.readTree(bodyStr).path(RESULT);

                if (resultNode != null && OK_RESULT.equals(resultNode.asText())) {
                    return VerificationStatus.VERIFIED;
                }

                JsonNode errorNode = mapper.readTree(bodyStr).path(ERROR);

                if (errorNode != null && TOKEN_IS_EXPIRED_ERROR.equals(errorNode.asText()) && isUserLoggedIn()) {
                    return VerificationStatus.LINK_EXPIRED;
                }

            } catch (Throwable e) {
                timber.log.Timber.w(e, "Error during parsing email verification response.");
            }
        }

        return VerificationStatus.ERROR;
    }

    private enum VerificationStatus {
        VERIFIED,
        LINK_EXPIRED,
        ERROR
    }
}
