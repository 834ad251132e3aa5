/*
 * Feeds timeline items into a RecyclerView, choosing a view holder from each item's entry type and
 * sliding each newly reached position up into place. The constructor runs dependency injection
 * through the container's component before anything else. It then turns on stable ids, which
 * getItemId derives from each item's string id through mIdGenerator. getItemViewType and
 * onCreateViewHolder agree through the entry type's ordinal. swap keeps its own reference to the
 * list so that getFirstId and getLastId can scan it for content items.
 */
package com.brivivel.android.app.adapters.timeline;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import timber.log.Timber;

import com.brivivel.android.app.adapters.timeline.ads.AdsViewHolder;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileHost;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

public class TimeLineAdapter extends BaseSocialContentAdapter {

    /**
     * Turns item string ids into the long ids that stable ids need; RecyclerView matches items
     * across updates only if the same string keeps giving the same long.
     */
    private IdGenerator<String> mIdGenerator = new IdGenerator<>();
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private int animationDistance;
    private AttendeeProfileHost attendeeProfileHost;
    /**
     * Stays empty until the first swap, so getFirstId and getLastId return null before then.
     */
    private List<TimeLineItem> allItems = Collections.emptyList();

    public TimeLineAdapter(SocialAdapterContainer socialAdapterContainer) {
        super(socialAdapterContainer);

        // Must come first, since it fills the injected fields that view holders read later, such
        // as mFlowUtils and appSettingsProvider.
        socialAdapterContainer.getBaseActivity().getAppStageComponent().inject(this);

        // The container is kept only when it implements AttendeeProfileHost; otherwise the field
        // stays null, and that null is what LikeReplyStoryViewHolder receives.
        if (socialAdapterContainer instanceof AttendeeProfileHost) {
            this.attendeeProfileHost = (AttendeeProfileHost) socialAdapterContainer;
        }

        LayoutInflater.from(getContext());

        setHasStableIds(true);

        // Slide distance, computed once by passing 100 to Utils.dipToPixels.
        animationDistance = Utils.dipToPixels(socialAdapterContainer.getBaseActivity(), 100);
    }

    @Override
    public long getItemId(final int position) {
        return mIdGenerator.getId(getItem(position).getId());
    }

    @Override
    public void onBindViewHolder(final TimelineViewHolder holder, final int position) {
        holder.bindView(getItem(position), getContext());

        // Slide in only items that are shown for the first time
        if (position > lastPosition) {
            // Example: after positions 0 to 10 have been bound, scrolling back binds 3, which is
            // not above 10, so it appears without sliding.
            lastPosition = position;

            // The view starts animationDistance below its resting place and moves up to an offset
            // of 0.
            ObjectAnimator translateY = ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_Y,
                    animationDistance, 0);
            translateY.start();
        }
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Reverses getItemViewType, which returned the ordinal of this same enum.
        final TimeLineItem.EntryType entryType = TimeLineItem.EntryType.values()[viewType];
        switch (entryType) {
            case POST:
                return new PostViewHolder(this, avatarCache, parent);
            case PHOTO:
                return new PhotoViewHolder(this, avatarCache, parent);
            case PHOTO_GROUP:
                return new PhotoGroupViewHolder(this, avatarCache, parent);
            // Like and reply stories share one holder, and the three sponsor ad types share
            // AdsViewHolder, which gets the entry type so it can tell them apart.
            case LIKE_STORY:
            case REPLY_STORY:
                return new LikeReplyStoryViewHolder(this, avatarCache, attendeeProfileHost, parent);
            case RECENT_ATTENDEES:
                return new RecentAttendeesViewHolder(this, parent);
            case QUICK_POLL:
                return new PollItemViewHolder(this, parent);
            case LOGIN:
                return new TimelineLoginViewHolder(this, parent);
            case SPONSOR_ADS_SIMPLE:
            case SPONSOR_ADS_SESSION:
            case SPONSOR_ADS_GALLERY:
                return new AdsViewHolder(this, avatarCache, parent, entryType);
        }

        // Any entry type without a case ends here with a warning and a null holder.
        Timber.w("returning null for %s, be ready to crash", entryType);
        return null;
    }

    @Override
    public int getItemViewType(final int position) {
        TimeLineItem item = getItem(position);
        return item.getTimeLineType().ordinal();
    }

    @Override
    public void onViewDetachedFromWindow(final TimelineViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // A view leaving the window is reset so it does not come back still offset.
        resetAnimation(holder);
    }

    @Override
    public void onViewRecycled(final TimelineViewHolder holder) {
        super.onViewRecycled(holder);
        // Drops the holder's subscriptions and runs its onRelease hook before the view is reused
        // for another item.
        holder.releaseResources();
        resetAnimation(holder);
    }

    private void resetAnimation(TimelineViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        // Cancels the view's property animator and puts the view back at a vertical offset of 0.
        ViewCompat.setTranslationY(holder.itemView, 0f);
    }

    @Override
    public void swap(List<TimeLineItem> elements) {
        // Stored before the superclass call, so the id lookups scan the same list that is passed
        // on to the superclass.
        allItems = elements;
        super.swap(allItems);
    }

    public String getLastId() {
        // Scans from the end and skips any item that is not an AbstractTimeLineContentItem; an
        // empty list, or one with no such item, gives null.
        for (int i = allItems.size() - 1; i >= 0; i--) {
            TimeLineItem item = allItems.get(i);
            if (item instanceof AbstractTimeLineContentItem) {
                return ((AbstractTimeLineContentItem) item).id;
            }
        }

        return null;
    }

    public String getFirstId() {
        // Works like getLastId but scans from the front, so it returns the first content item's
        // id.
        for (int i = 0; i < allItems.size(); i++) {
            TimeLineItem item = allItems.get(i);
            if (item instanceof AbstractTimeLineContentItem) {
                return ((AbstractTimeLineContentItem) item).id;
            }
        }

        return null;
    }

}
