/*
 * Runs the actions offered on a single timeline post against the remote API and reports each
 * result to the attached view on the main thread. init() must store the content before the view is
 * bound, because bindView rejects a null content and every action reads it. Network actions pass
 * through ifConnected, which shows a no-connection alert instead of running them when the device
 * is offline. Their requests are kept in innerSubscription, which is nested in the subscription
 * given to bindView so that both end together. On success the wrapped content is changed in place
 * (like flag, hidden status) before the view callback fires.
 */
package com.brivivel.android.app.mvp.timeline;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class PostActionPresenterImpl extends BasePresenter<PostActionPresenter.View>
        implements PostActionPresenter {

    private final Context context;
    private final RpcApi rpcApi;
    private final AppMetadataHelper metadataHelper;
    private final BriefcaseHelper briefcaseHelper;

    /**
     * Post being acted on; set by init() and changed in place after like and remove succeed, so
     * any holder of the same wrapper object sees the new state.
     */
    private SocialContentWrapper content;
    /**
     * Null until the first bindView, so actions that add requests may only run after binding; each
     * bind creates a new one.
     */
    private CompositeSubscription innerSubscription;

    PostActionPresenterImpl(Context context,
                            RpcApi rpcApi,
                            AppMetadataHelper metadataHelper,
                            BriefcaseHelper briefcaseHelper) {
        this.context = context;
        this.rpcApi = rpcApi;
        this.metadataHelper = metadataHelper;
        this.briefcaseHelper = briefcaseHelper;
    }

    @Override
    public void init(SocialContentWrapper content) {
        this.content = content;
    }

    @Override
    protected void bindView(View view, CompositeSubscription sub) {
        // Enforces call order: the view can only be bound after init(), since every action
        // dereferences content.
        if (content == null) {
            throw new IllegalStateException("Call init() before attaching presenter.");
        }
        // Nesting it in the bind subscription means unsubscribing that outer subscription also
        // cancels any pending like, remove or complain request.
        innerSubscription = new CompositeSubscription();
        sub.add(innerSubscription);
    }

    @Override
    public void toggleLike() {
        ifConnected(() -> {
            // Picks the request from the current local flag: a liked post sends unlike, otherwise
            // like; the flag itself is flipped only after the server confirms.
            Completable request = content.isLiked() ?
                    rpcApi.unlike(content.getId()) :
                    rpcApi.like(content.getId());
            innerSubscription.add(
                    request.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                        Logbook.logAddLike();
                                        // Example: isLiked was false and like() succeeded, so the
                                        // flag becomes true, and the view's onPostLike then reads
                                        // true from the content.
                                        content.like(!content.isLiked());
                                        withView(PostActionPresenter.View::onPostLike);
                                    },
                                    e -> withView(view -> view.onError(context.getString(R.string.network_error),
                                            e.getMessage()))));
        });
    }

    /**
     * Runs the action only when Utils reports an available network; otherwise the view gets an
     * alert with the no-connection message and nothing is sent. The check runs once, before the
     * request, so a failure during the request goes to that request's own error handler.
     */
    private void ifConnected(Action0 action) {
        if (Utils.isNetworkAvailable(context)) {
            action.call();
        } else {
            withView(view -> view.onError(context.getString(R.string.alert),
                    context.getString(R.string.no_internet_connection)));
        }
    }

    @Override
    public void comment() {
        // Commenting makes no request here; the connection check only gates the view's
        // onPostComment callback.
        ifConnected(() -> withView(PostActionPresenter.View::onPostComment));
    }

    @Override
    public void remove() {
        ifConnected(() -> {
            innerSubscription.add(
                    rpcApi.contentRemove(content.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                        // The local copy is marked hidden only after the server
                                        // accepts the removal; on failure the content stays as it
                                        // was and the can-not-hide error is shown.
                                        content.hide();
                                        withView(PostActionPresenter.View::onPostRemoved);
                                    },
                                    e -> withView(view -> view.onError(context.getString(R.string.error),
                                            context.getString(R.string.can_not_hide)))));
        });
    }

    @Override
    public void complain(boolean authorized) {
        // Signed-in users report to the server, while others record the report locally; both paths
        // end with the same onComplain callback.
        if (authorized) {
            complainAuthorized();
        } else {
            complainUnauthorized();
        }
    }

    private void complainAuthorized() {
        ifConnected(() -> {
            innerSubscription.add(
                    rpcApi.contentMarkInappropriate(content.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> withView(PostActionPresenter.View::onComplain),
                                    e -> withView(
                                            view -> view.onError(context.getString(R.string.error),
                                                    context.getString(R.string.unknown_error)))));
        });
    }

    private void complainUnauthorized() {
        // Saves a hide record keyed by the post id through BriefcaseHelper, with no network check
        // and no request.
        briefcaseHelper.save(ContentHideBriefcase.create(content.getId()));
        withView(PostActionPresenter.View::onComplain);
    }

    @Override
    public void savePhoto() {
        ifConnected(() -> {
            // getDownloadUrl() is empty for non-photo entries wrapped by PostWrapperImpl; the view
            // is notified as soon as downloadImgFileUrl returns.
            Utils.downloadImgFileUrl(content.getDownloadUrl(), context, metadataHelper);
            withView(PostActionPresenter.View::onSavePhoto);
        });
    }

    @Override
    public void copyText() {
        // Needs no connection: puts the post text on the system clipboard under the copy_text
        // label, then notifies the view.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.copy_text), content.getText());
        clipboard.setPrimaryClip(clip);
        withView(PostActionPresenter.View::onCopyText);
    }

}
