/*
 * Keeps local, optimistic copies of new posts, photos and edits so the timeline can show them
 * before the server confirms them. createPost and createPhoto add a fake item to a local list and
 * start the RPC, and edit records a pending action keyed by entity id. Every state change pushes a
 * tick into the updates subject. That tick re-runs getFakeUpdates, which lists failed items with
 * retry and cancel callbacks, and timeline, which merges the server dataset with pending fakes and
 * retires fakes and edits once the server copy catches up. Every started request is held in one
 * composite subscription that destroy cancels.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import timber.log.Timber;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLinePhoto;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePost;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.images.ImageStreamerFactory;
import com.brivivel.android.app.utils.images.ImageUploader;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

@AppStageScope
public class LocalTimelineManager {
    private final Context ctx;
    private final UserAttendeeProvider userAttendeeProvider;
    private final RpcApi rpcApi;

    private final TimelineReactiveDataset timelineDataset;
    private final ImageUploader imageUploader;
    private final ImageStreamerFactory imageStreamerFactory;

    /**
     * Locally created items that are waiting to send, have failed, or were sent but are not yet
     * seen from the server. Writers lock mContentMonitor. Entries leave only through cancel or
     * when timeline finds the matching server copy.
     */
    private List<AbstractTimeLineContentItem> mFakeContentList = new ArrayList<>();
    /**
     * Pending edits keyed by entity id, so a second edit of the same item replaces the first.
     */
    private Map<String, ContentEditAction> mEditsMap = new HashMap<>();

    /**
     * Lock guarding adds and removes on mFakeContentList.
     */
    private Object mContentMonitor = new Object();
    /**
     * Collects each send, edit, retry and social-share subscription so destroy can cancel them
     * together.
     */
    private CompositeSubscription mGlobalSubscription = new CompositeSubscription();

    /**
     * Payload-free tick stream. It starts with a value, so subscribers to timeline and
     * getFakeUpdates get a first emission at once instead of waiting for a change.
     */
    private BehaviorSubject<Void> updates = BehaviorSubject.create((Void) null);

    public LocalTimelineManager(UserAttendeeProvider userAttendeeProvider, RpcApi rpcApi, TimelineReactiveDataset timelineDataset, ImageUploader imageUploader, ImageStreamerFactory imageStreamerFactory, Context ctx) {
        this.userAttendeeProvider = userAttendeeProvider;
        this.rpcApi = rpcApi;
        this.timelineDataset = timelineDataset;
        this.imageUploader = imageUploader;
        this.imageStreamerFactory = imageStreamerFactory;
        this.ctx = ctx;
    }

    /**
     * Each tick rebuilds the whole list from snapshots of both collections, failed new items first
     * and then failed edits, and switchMap drops an older rebuild when a new tick arrives. For
     * example, one failed photo group plus one failed text edit give two entries: the first uses
     * the photo wording for a send, the second the message wording for an edit.
     */
    public Observable<List<FailedAction>> getFakeUpdates() {
        return updates.switchMap(aVoid -> Observable.concat(
            Observable.from(new ArrayList<>(this.mFakeContentList))
                .filter(abstractTimeLineContentItem -> abstractTimeLineContentItem.status == SendingStatus.FAILED)
                    .map(item -> {
                        String text;
                        // Only photo groups get the photo wording, and every other failed item,
                        // posts included, is described as a message.
                        if(item instanceof TimeLineDisplayGroup) {
                            text = ctx.getString(R.string.your_smth_couldnt_be_sent,
                                    ctx.getString(R.string.photo).toLowerCase());
                        } else {
                            text = ctx.getString(R.string.your_smth_couldnt_be_sent,
                                    ctx.getString(R.string.message).toLowerCase());
                        }

                        // The callbacks capture this item. Retry resends it with no social-network
                        // sharing, because retry passes null providers.
                        return new FailedAction(text, () -> retry(item), () -> cancel(item));
                    }),

            Observable.from(new ArrayList<>(mEditsMap.values()))
                    .filter(action -> action.status == SendingStatus.FAILED)
                    .map(action -> {
                        String text;
                        if(action.isPhoto) {
                            text = ctx.getString(R.string.your_smth_couldnt_be_edited,
                                    ctx.getString(R.string.photo).toLowerCase());
                        } else {
                            text = ctx.getString(R.string.your_smth_couldnt_be_edited,
                                    ctx.getString(R.string.message).toLowerCase());
                        }

                        // Cancel here drops the edit by its entity id, not by the instance.
                        return new FailedAction(text, () -> retry(action), () -> cancel(action));
                    })
        ).toList());
    }

    /**
     * Returns the pending, sent or failed edit tracked for an id, or null when none is stored.
     */
    public ContentEditAction getContentEdit(String entityId) {
        return mEditsMap.get(entityId);
    }

    /**
     * Builds a fake post owned by the current attendee, shows it at once, then sends it. The
     * returned subscription is also held for destroy.
     */
    public Subscription createPost(String postMessage
        , List<Attachment> attachmentsToAdd
        , List<SocialNetwork> providers
        , Map<String, Boolean> sharedTo
    ) {
        final Attendee me = userAttendeeProvider.attendee();

        TimeLinePost post = new TimeLinePost();
        post.entry = new TimeLinePostContentEntry();
        // Both timestamps share one Date instance.
        post.entry.createdAt = post.entry.updatedAt = new Date();
        post.entry.attrs = new TimeLinePostContentEntry.PostAttrs();
        post.entry.attrs.text = postMessage;
        post.entry.attachments = attachmentsToAdd;
        post.entry.owner = me;
        post.entry.hidden = Hidden.shown();
        post.fake = true;
        // Status starts as SENDING, so the item appears in timeline and not in the failed list
        // until the request ends.
        post.status = SendingStatus.SENDING;
        post.sharedToMap = sharedTo;

        // Added before sending so the item is visible even if the RPC answers at once. addFake
        // also fires a tick.
        addFake(post);

        Subscription subscription = sendPost(post, providers);
        mGlobalSubscription.add(subscription);
        return subscription;
    }

    /**
     * Same flow as createPost, but the photo is wrapped in a one-item display group, and the group
     * is what enters the fake list and carries the status.
     */
    public Subscription createPhoto(String text, Uri localImageUri,
                                    List<Attachment> attachmentsToAdd,
                                    List<SocialNetwork> providers,
                                    Map<String, Boolean> sharedTo) {
        final Attendee me = userAttendeeProvider.attendee();

        TimeLinePhoto timeLinePhoto = new TimeLinePhoto();
        timeLinePhoto.entry = new TimeLinePhotoContentEntry();
        timeLinePhoto.entry.createdAt = timeLinePhoto.entry.updatedAt = new Date();
        timeLinePhoto.entry.attrs = new TimeLinePhotoContentEntry.PhotoAttrs();
        timeLinePhoto.entry.attrs.title = text;
        timeLinePhoto.entry.attrs.localImageUri = localImageUri;
        timeLinePhoto.entry.attachments = attachmentsToAdd;
        timeLinePhoto.entry.owner = me;
        timeLinePhoto.entry.hidden = Hidden.shown();
        timeLinePhoto.fake = true;
        timeLinePhoto.status = SendingStatus.SENDING;
        timeLinePhoto.sharedToMap = sharedTo;

        TimeLineDisplayGroup group = new TimeLineDisplayGroup(Arrays.asList(timeLinePhoto));
        // Group and photo carry separate statuses, and sendPhoto sets both on success and on
        // failure.
        group.status = SendingStatus.SENDING;
        addFake(group);

        Subscription subscription = sendPhoto(group, providers);
        mGlobalSubscription.add(subscription);
        return subscription;
    }

    /**
     * Each social network is asked to post the text, with no callback, before the RPC starts.
     * Retry passes null providers, which skips this step.
     */
    private Subscription sendPost(TimeLinePost post, List<SocialNetwork> providers) {
        if (providers != null) {
            for(SocialNetwork provider : providers) {
                provider.requestPostMessage(post.entry.attrs.text, null);
            }
        }

        String text = post.entry.attrs.text;

        // The RPC result carries the id at index 0 and the revision at index 1. Writing them onto
        // the fake post lets timeline match it to the server copy by id.
        return rpcApi.timelineCreatePost(text, post.entry.attachments, post.sharedToMap).subscribe(
                r -> {
                    Logbook.logCreatePost();
                    post.status = SendingStatus.SENT;
                    post.id = r[0];
                    post.rev = r[1];
                    updateTimeline();
                },
                error -> {
                    // On failure the post stays in the fake list as FAILED. That keeps it out of
                    // timeline's merged list and puts it in getFakeUpdates.
                    post.status = SendingStatus.FAILED;
                    updateTimeline();
                }
        );
    }

    /**
     * Uploads the local image only when no URL is known yet, then creates the photo entry. The
     * uploaded URL is stored on the photo, so a retry after a failed create skips a second upload.
     */
    private Subscription sendPhoto(TimeLineDisplayGroup group, List<SocialNetwork> providersToShareTo) {
        Single<String> urlSingle;
        TimeLinePhoto photo = group.entry.get(0);
        Uri imageURI = photo.entry.attrs.localImageUri;
        String url = photo.entry.attrs.url;
        if (url != null) {
            urlSingle = Single.just(url);
        } else {
            urlSingle = RxJavaInterop.toV1Single(imageUploader.upload(imageURI))
                    .doOnSuccess((uploadedImageURL) -> {
                        photo.entry.attrs.url = uploadedImageURL;
                    });
        }
        // The create call runs only after the URL is ready. An upload error skips the create and
        // goes straight to the error handler.
        return urlSingle.flatMap((Func1<String, Single<String[]>>) s -> rpcApi.timelineCreatePhoto(
                    photo.entry.attrs.title, s, photo.entry.attachments, photo.sharedToMap))
                    .subscribe(r -> {
                                group.status = SendingStatus.SENT;
                                photo.status = SendingStatus.SENT;
                                photo.id = r[0];
                                photo.rev = r[1];
                                updateTimeline();
                                // Sharing starts only after the server accepted the photo and only
                                // when providers were given, so retries, which pass null, never
                                // share again.
                                if (providersToShareTo != null) {
                                    Logbook.logCreatePost();
                                    // The image bytes are read and written to a temp file once,
                                    // and cache() lets every network reuse that single file.
                                    final Single<File> imageSingle = RxJavaInterop
                                            .toV1Single(imageStreamerFactory.createImageStreamer(imageURI).getBytes())
                                            .flatMap((Func1<byte[], Single<File>>) bytes -> RxUtils.saveTempFile(bytes, ctx))
                                            .cache();
                                    for (SocialNetwork provider : providersToShareTo) {
                                        // Each network gets its own subscription, so a failure for
                                        // one is only logged and affects neither the others nor
                                        // the photo's status.
                                        mGlobalSubscription.add(imageSingle
                                                .flatMap((Func1<File, Single<Integer>>) file -> SocialManagerUtils.sendPhotoObservable(provider, photo.entry.attrs.title, file))
                                                .subscribe(integer -> Timber.d("Photo send to SN %s", provider.toString()),
                                                        e -> Timber.e(e, "Photo NOT send to SN %s", provider.toString())));
                                    }
                                }
                            },
                            error -> {
                                photo.status = SendingStatus.FAILED;
                                group.status = SendingStatus.FAILED;
                                updateTimeline();
                            }
                    );

    }

    /**
     * Stores the edit under postId, replacing any earlier one, and fires a tick so the UI can find
     * it through getContentEdit. Then it sends the edit.
     */
    public Subscription edit(
            String postId,
            String revision,
            String text,
            List<Attachment> attachments,
            boolean isPhoto
    ) {
        ContentEditAction request = new ContentEditAction(postId, revision, SendingStatus.SENDING, text, attachments, isPhoto);
        mEditsMap.put(postId, request);
        updateTimeline();
        Subscription subscription = editPostRequest(request);
        mGlobalSubscription.add(subscription);
        return subscription;
    }

    /**
     * Picks the photo or the post edit RPC by isPhoto. On success only the status and revision
     * change, with no tick fired, and the edit stays in mEditsMap until timeline sees a newer
     * server revision.
     */
    private Subscription editPostRequest(ContentEditAction request) {
        Single<String[]> observable;
        if (request.isPhoto) {
            observable = rpcApi.timelineEditPhoto(request.id, request.rev, request.text, request.attachments);
        } else {
            observable = rpcApi.timelineEditPost(request.id, request.rev, request.text, request.attachments);
        }

        return observable.subscribe(
                revRid -> {
                    request.status = SendingStatus.SENT;
                    // Index 1 of the result becomes the stored revision, which timeline compares
                    // against server revisions to tell when the edit has landed.
                    request.rev = revRid[1];
                },
                error -> {
                    request.status = SendingStatus.FAILED;
                    updateTimeline();
                }
        );
    }

    /**
     * Resets the item to SENDING, fires a tick and resends it without social sharing. Any other
     * type is ignored and gets an empty subscription.
     */
    public Subscription retry(Object item) {
        if (item instanceof TimeLinePost) {
            TimeLinePost post = (TimeLinePost) item;
            post.status = SendingStatus.SENDING;
            updateTimeline();
            Subscription subscription = sendPost(post, null);
            mGlobalSubscription.add(subscription);
            return subscription;
        }
        if (item instanceof TimeLineDisplayGroup) {
            TimeLineDisplayGroup photoGroup = (TimeLineDisplayGroup) item;
            photoGroup.status = SendingStatus.SENDING;
            updateTimeline();
            Subscription subscription = sendPhoto(photoGroup, null);
            mGlobalSubscription.add(subscription);
            return subscription;
        }
        if (item instanceof ContentEditAction) {
            ContentEditAction request = (ContentEditAction) item;
            request.status = SendingStatus.SENDING;
            updateTimeline();
            Subscription subscription = editPostRequest(request);
            mGlobalSubscription.add(subscription);
            return subscription;
        }
        return Subscriptions.empty();
    }

    /**
     * Removes the item from the fake list under the lock and fires a tick. Its send subscription
     * is left as it is.
     */
    public void cancel(AbstractTimeLineContentItem item) {
        synchronized (mContentMonitor) {
            mFakeContentList.remove(item);
        }
        updateTimeline();
    }

    /**
     * Removes by entity id, so any edit stored under that id is dropped, whichever instance it is.
     */
    public void cancel(ContentEditAction action) {
        mEditsMap.remove(action.id);
        updateTimeline();
    }

    private void addFake(AbstractTimeLineContentItem content) {
        synchronized (mContentMonitor) {
            mFakeContentList.add(content);
        }
        updateTimeline();
    }

    /**
     * Fires a tick that re-runs both getFakeUpdates and timeline.
     */
    private void updateTimeline() {
        this.updates.onNext((Void) null);
    }

    /**
     * Each server emission or local tick re-runs the pipeline. Server items are filtered, then
     * used to retire matching fakes and edits. The result is placed behind the non-failed fakes,
     * and duplicates by id are removed, keeping the first occurrence, so a fake that still shares
     * an id with a server item wins.
     */
    public Observable<List<AbstractTimeLineContentItem>> timeline() {
        return Observable.combineLatest(
                timelineDataset.getUpdates(),
                updates,
                (content, aVoid) -> content)
                    .flatMap(content -> Observable.from(content)
                            .filter(i -> {
                                // Posts with blank text and groups with no photos are dropped, and
                                // any other item passes when it is non-null.
                                if(i instanceof TimeLinePost) {
                                    return Utils.nullSafe(
                                            () -> !TextUtils.isEmpty(
                                                    ((TimeLinePost) i).entry.attrs.text.trim()
                                            ), false
                                    );
                                } else if (i instanceof TimeLineDisplayGroup) {
                                    TimeLineDisplayGroup timeLineDisplayGroup = (TimeLineDisplayGroup) i;
                                    return Utils.nullSafe(
                                            () -> !timeLineDisplayGroup.entry.isEmpty(), false
                                    );
                                }
                                return i != null;
                            })
                        .doOnNext(contentItem -> {
                            // A server group retires each fake group whose first photo is already
                            // SENT and has the same id as any photo in the server group.
                            if (contentItem instanceof TimeLineDisplayGroup) {
                                TimeLineDisplayGroup timeLineDisplayGroup = (TimeLineDisplayGroup) contentItem;
                                Observable.from(new ArrayList<>(mFakeContentList))
                                        .ofType(TimeLineDisplayGroup.class)
                                        .filter(item -> {
                                            for (TimeLinePhoto lp : timeLineDisplayGroup.entry) {
                                                if (  lp.id.equals(item.entry.get(0).id)
                                                        && item.entry.get(0).status == SendingStatus.SENT )
                                                {
                                                    return true;
                                                }
                                            }
                                            return false;
                                        })
                                        .subscribe(item -> {
                                            synchronized (mContentMonitor) {
                                                mFakeContentList.remove(item);
                                            }
                                        });

                                // A photo edit is dropped once the server photo's revision sorts
                                // after the stored one, with revisions compared as strings.
                                Observable.from(timeLineDisplayGroup.entry)
                                        .filter(i -> {
                                            ContentEditAction action = mEditsMap.get((i).id);
                                            return action != null && i.rev.compareTo(action.rev) > 0;
                                        }).subscribe(i -> {
                                    ContentEditAction action = mEditsMap.remove((i).id);
                                });
                            } else if (contentItem instanceof TimeLinePost) {
                                // A server post retires a fake post with the same id only once
                                // that fake's send has finished as SENT.
                                TimeLinePost timeLinePost = (TimeLinePost) contentItem;
                                Observable.from(new ArrayList<>(mFakeContentList))
                                        .ofType(TimeLinePost.class)
                                        .filter(item -> (timeLinePost.id.equals(item.id)) && item.status == SendingStatus.SENT)
                                        .subscribe(item -> {
                                            synchronized (mContentMonitor) {
                                                mFakeContentList.remove(item);
                                            }
                                            Timber.d("removed pending new post for %s", item.id);
                                        });

                                // A post edit is dropped right away when it has no stored
                                // revision, otherwise only when the server revision sorts after
                                // the stored one.
                                ContentEditAction action = mEditsMap.get(timeLinePost.id);
                                if (action != null && (action.rev == null
                                        || timeLinePost.rev.compareTo(action.rev) > 0))
                                {
                                    mEditsMap.remove(timeLinePost.id);
                                    Timber.d("removed pending edit for %s", timeLinePost.id);
                                }
                            }
                        })
                        .toList()
                )
                .flatMap(list -> Observable.concat(
                        Observable.from(mFakeContentList)
                                .filter(i -> i.status != SendingStatus.FAILED),
                        Observable.from(list)
                )
                        .distinct(i -> i.id)
                        .toList());
    }

    /**
     * Cancels every send, edit, retry and share started through this manager. Because
     * CompositeSubscription is now unsubscribed, any subscription added to it later is
     * unsubscribed at once.
     */
    public void destroy() {
        this.mGlobalSubscription.unsubscribe();
    }
}
