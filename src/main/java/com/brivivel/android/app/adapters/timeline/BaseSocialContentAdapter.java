/*
 * Base adapter for timeline lists that holds state its view holders share: the container and its
 * activity as context, an avatar cache, a string-keyed custom store and the current user's
 * attendee id. refreshViewport publishes a VIEWPORT request on a subject before redrawing every
 * row, and getUpdatesRequests exposes that stream read-only to subscribers. The public service
 * fields are not assigned here and are left for outside code to set.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class BaseSocialContentAdapter extends ListRecyclerViewAdapter<TimeLineItem, TimelineViewHolder> {
    public LocalTimelineManager mLocalTimelineManager;
    public RpcApi rpcApi;
    public AppMetadataHelper mAppMetadataHelper;
    public FlowUtils mFlowUtils;
    public AppSettingsProvider appSettingsProvider;

    private String myAttendeeId;
    private final SocialAdapterContainer mSocialAdapterContainer;
    /**
     * A PublishSubject, so subscribers only receive requests emitted after they subscribe.
     */
    private final PublishSubject<UpdateRequest> updates = PublishSubject.create();
    private final Map<String, Object> customStore = new HashMap<>();

    protected Context context;
    protected final AvatarLoader.Cache avatarCache = new AvatarLoader.Cache();

    public BaseSocialContentAdapter(SocialAdapterContainer socialAdapterContainer) {
        mSocialAdapterContainer = socialAdapterContainer;
        // The container's activity doubles as the context; holders bind with it through getContext
        // rather than their own context argument.
        context = mSocialAdapterContainer.getBaseActivity();
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getCustomStore() {
        return customStore;
    }

    protected void refreshViewport() {
        updates.onNext(UpdateRequest.VIEWPORT);
        notifyDataSetChanged();
    }

    public enum UpdateRequest {
        VIEWPORT
    }

    public Observable<UpdateRequest> getUpdatesRequests() {
        // asObservable hides the subject, so callers can subscribe but cannot emit into it.
        return updates.asObservable();
    }

    public SocialAdapterContainer getSocialAdapterContainer() {
        return mSocialAdapterContainer;
    }



    /**
     * Returns the same field as getMyAttendeeId.
     */
    public String getMyId() {
        return myAttendeeId;
    }

    /**
     * Provide current user attendeeId, list is refreshed when it changes
     *
     * @param attendeeId current user attendeeId
     */
    public void setMyAttendeeId(String attendeeId) {
        // TextUtils.equals treats two nulls as equal, so setting the same id, or null again, skips
        // the full refresh.
        if (!TextUtils.equals(attendeeId, myAttendeeId)) {
            myAttendeeId = attendeeId;
            notifyDataSetChanged();
        }
    }

    public String getMyAttendeeId() {
        return myAttendeeId;
    }

}
