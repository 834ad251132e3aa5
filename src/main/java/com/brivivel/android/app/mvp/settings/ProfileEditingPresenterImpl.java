/*
 * Lets the user edit their badge profile and avatar, and saves it. bindView subscribes to profile
 * updates, keeps the first badge as the baseline for change checks, and sends badge data and
 * avatar values to the view. The avatarObservable subject is the shared avatar state. uploadAvatar
 * puts the picked local uri in it, uploadImage replaces that with the uploader's result (or null
 * on failure), and save waits on it before calling profileSave while a changed avatar is still
 * uploading. bindView must run before loadTags or save, since both add to the innerSubscription it
 * creates.
 */
package com.brivivel.android.app.mvp.settings;

import android.net.Uri;
import android.text.TextUtils;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.images.ImageUploader;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class ProfileEditingPresenterImpl extends BasePresenter<ProfileEditingPresenter.View>
        implements ProfileEditingPresenter {

    private final RpcApi rpcApi;
    private final ImageUploader imageUploader;
    private final UserAttendeeProvider userAttendeeProvider;
    private final UserProfileProvider userProfileProvider;
    private final Cursor<AppSettings.State> appSettingsCursor;
    private final BadgeTagsReactiveDataset badgeTagsReactiveDataset;
    /**
     * Latest avatar value: a picked local uri string while uploading, the uploader's result once
     * done, or null after a failed upload or an empty uri. As a BehaviorSubject it replays the
     * last value to every new subscriber.
     */
    private final BehaviorSubject<String> avatarObservable;

    private CompositeSubscription innerSubscription;
    /**
     * Holds at most one upload: setting a new one unsubscribes the upload already running.
     */
    private SerialSubscription avatarUploadSubscription;

    /**
     * First badge seen by this presenter instance, kept across rebinds because it is only assigned
     * while null; used by isUserDataChanged and isAvatarChangedAndUploading.
     */
    private BadgeAttributes initialBadgeAttributes;

    ProfileEditingPresenterImpl(RpcApi rpcApi,
            Cursor<AppSettings.State> appSettingsCursor,
            UserProfileProvider userProfileProvider,
            BadgeTagsReactiveDataset badgeTagsReactiveDataset,
            UserAttendeeProvider userAttendeeProvider,
            ImageUploader imageUploader) {

        this.rpcApi = rpcApi;
        this.imageUploader = imageUploader;

        this.appSettingsCursor = appSettingsCursor;
        this.userProfileProvider = userProfileProvider;
        this.badgeTagsReactiveDataset = badgeTagsReactiveDataset;
        this.userAttendeeProvider = userAttendeeProvider;

        // Created once here rather than in bindView, so a picked or uploaded avatar outlives a
        // view rebind.
        avatarObservable = BehaviorSubject.create();
    }

    @Override
    protected void bindView(ProfileEditingPresenter.View view, CompositeSubscription subscription) {
        // Fresh per bind and added to the view's subscription, so unbinding cancels the streams
        // and any running upload.
        innerSubscription = new CompositeSubscription();
        avatarUploadSubscription = new SerialSubscription();
        subscription.add(innerSubscription);
        subscription.add(avatarUploadSubscription);

        // Read once per bind; settings changes after this reach the view only on the next bind.
        HubSettings hubSettings = appSettingsCursor.getState().settings();

        // Because the subject replays, a newly bound view at once receives the current avatar,
        // including null after a failed upload.
        innerSubscription.add(avatarObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(avatar ->
                        withView(v -> v.onUserAvatarReceived(avatar))
                ));

        // An error here ends the profile stream for this bind; the view is told through
        // onUserDataLoadingError.
        innerSubscription.add(userProfileProvider.profileUpdates()
                .map(profile -> profile.badge().attrs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(badgeAttributes -> {
                            onBadgeReceived(badgeAttributes);
                            withView(view1 ->
                                    view1.onUserInfoReceived(badgeAttributes, hubSettings));
                        },
                        error -> withView(v -> v.onUserDataLoadingError(error))
                ));
    }

    /**
     * A non-empty subject value that differs from the server icon and is not yet uploaded starts
     * the upload again. For example, a local content uri picked before a rebind, against a
     * different server icon, restarts it; the serial subscription cancels any earlier run. With no
     * value yet, the server icon is shown if it is non-empty. A stored null counts as a value, so
     * in that case nothing is shown.
     */
    private void onBadgeReceived(BadgeAttributes badgeAttributes) {
        if (initialBadgeAttributes == null) {
            this.initialBadgeAttributes = badgeAttributes;
        }

        if (avatarObservable.hasValue()) {
            String avatar = avatarObservable.getValue();
            if (!TextUtils.isEmpty(avatar)
                    && !avatar.equals(badgeAttributes.icon())
                    && !ImageUploader.isUploadedImageUrl(avatar)) {
                uploadImage(Uri.parse(avatar));
            }
        } else if (!TextUtils.isEmpty(badgeAttributes.icon())) {
            withView(v -> v.onUserAvatarReceived(badgeAttributes.icon()));
        }
    }

    @Override
    public void loadTags() {
        // Needs bindView first for innerSubscription. Collections.sort reorders the emitted list
        // in place, oldest createdAt first, before the view gets it.
        innerSubscription.add(badgeTagsReactiveDataset.update()
                .map(tags -> {
                    Collections.sort(tags,
                            Utils.compareBy(BadgeTagListItem::createdAt));
                        return tags;
                    })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> withView(v -> v.onUserTagsReceived(tags)),
                        error -> withView(v -> v.onUserDataLoadingError(error))
                ));
    }

    @Override
    public void save(BadgeAttributes badge) {
        // firstName must not be null. A blank name such as "  " is rejected with no request sent.
        if (TextUtils.isEmpty(badge.firstName().trim())) {
            withView(v -> v.onUserDataSavingFailed(
                    new IllegalStateException("Name is empty")
            ));
            return;
        }

        // Starts an upload only if the subject holds no value or null, so a save after a failed
        // upload tries the upload again.
        uploadAvatarIfNecessary(badge.icon());

        innerSubscription.add(createAvatarUrlObservable(badge.icon())
                .flatMap((Func1<String, Single<?>>) avatar -> {
                    BadgeAttributes badgeToSave = badge;
                    if (!TextUtils.equals(avatar, badge.icon())) {
                        badgeToSave = badge.toBuilder().icon(avatar).build();
                    }

                    return rpcApi.profileSave(badgeToSave)
                            .doOnSuccess(o -> {
                                // Both providers reload only after the server accepts the save, so
                                // their subscribers, including this presenter's profileUpdates
                                // stream, see the saved data.
                                userAttendeeProvider.reload();
                                userProfileProvider.reload();
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> withView(ProfileEditingPresenter.View::onUserDataSaved),
                        error -> withView(v -> v.onUserDataSavingFailed(error))
                ));
    }

    /**
     * The avatar must be non-empty and not already uploaded, and no pick may be pending (subject
     * value null).
     */
    private void uploadAvatarIfNecessary(String newAvatar) {
        if (!TextUtils.isEmpty(newAvatar)
                && !ImageUploader.isUploadedImageUrl(newAvatar)
                && avatarObservable.getValue() == null) {
            uploadImage(Uri.parse(newAvatar));
        }
    }

    // While a new avatar is being uploaded, waits until the subject holds an uploaded url (or is cleared)
    private Single<String> createAvatarUrlObservable(String newAvatar) {
        boolean isAvatarChangedAndUploading = isAvatarChangedAndUploading(newAvatar);

        if (isAvatarChangedAndUploading) {
            // Because the subject replays, an upload that already finished matches at once; a
            // local uri value is skipped until uploadImage emits its result or null.
            return avatarObservable.first(avatar ->
                    TextUtils.isEmpty(avatar) || ImageUploader.isUploadedImageUrl(avatar))
                    .toSingle();
        } else {
            // An unchanged or empty avatar goes straight to the save without waiting.
            return Single.just(newAvatar);
        }
    }

    /**
     * True when newAvatar is non-empty and there is no baseline, the baseline has no icon, or the
     * icon differs. For example, baseline icon "A" with newAvatar "A" gives false; newAvatar "B"
     * gives true, so save waits for the upload.
     */
    private boolean isAvatarChangedAndUploading(String newAvatar) {
        if (Utils.isEmpty(newAvatar)) {
            return false;
        } else {
            return this.initialBadgeAttributes == null || Utils.isEmpty(this.initialBadgeAttributes.icon())
                    || !TextUtils.equals(newAvatar, this.initialBadgeAttributes.icon());
        }
    }

    @Override
    public void uploadAvatar(Uri uri, boolean force) {
        // A new pick is taken only when forced or when no avatar is held (none yet, or a failed
        // upload). Example: force=false after a successful upload is ignored. An empty uri stores
        // null, clearing the avatar, and uploads nothing.
        if (force || avatarObservable.getValue() == null) {
            String url = uri.toString();
            avatarObservable.onNext(TextUtils.isEmpty(url) ? null : url);
            if (!TextUtils.isEmpty(url)) {
                uploadImage(uri);
            }
        }
    }

    private void uploadImage(Uri uri) {
        // The uploader returns an RxJava 2 Single, converted to v1 to fit this presenter. On
        // failure the null emitted releases any save waiting in createAvatarUrlObservable.
        avatarUploadSubscription.set(RxJavaInterop.toV1Single(imageUploader.upload(uri))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(avatarObservable::onNext,
                        error -> {
                            avatarObservable.onNext((String) null);
                            withView(view -> view.onAvatarUpdateError(error));
                        }));
    }

    @Override
    public boolean isUserDataChanged(BadgeAttributes badgeAttributes) {
        // Compares against the first badge received. Before any badge arrives the baseline is
        // null, so any non-null badge counts as changed.
        return !badgeAttributes.equals(initialBadgeAttributes);
    }
}
