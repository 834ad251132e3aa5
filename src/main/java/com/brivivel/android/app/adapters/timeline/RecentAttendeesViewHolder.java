/*
 * Shows a timeline row titled with the number of recently joined attendees above a horizontal
 * pager of attendee cards, followed by one extra page of stacked avatars that opens the full
 * attendee list. bindView hands the item to the inner pager adapter, which builds pages from
 * pooled holders and fills them through bindPage or bindLastPage. The page-change listener saves
 * the selected page in the social adapter's custom store for later rebinds and, on each scroll
 * step, calls transformPage on every page to shrink neighbours and raise the centred one.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pools;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.recent.RecentAttendeeItem;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.transition.TransitionParams;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.PagerContainer;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecentAttendeesViewHolder extends TimelineViewHolder {
    /**
     * Multiplied by how far a page's scale is above MIN_SCALE, so a full-size page gets elevation
     * 8 and a page at 0.9 gets 0.
     */
    private static final float ELEVATION_FACTOR = 80f;

    /**
     * Smallest scale a page is shrunk to, however far it is from the centre.
     */
    private static final float MIN_SCALE = 0.9f;

    /**
     * Key for the remembered page index in the adapter's custom store; it is built from the
     * runtime class name, giving recent-RecentAttendeesViewHolder for this class.
     */
    private final String CUSTOM_STORE_KEY = "recent-" + getClass().getSimpleName();

    @BindDimen(R.dimen.timeline_header_avatar_size)
    int dRecentAvatarSize;

    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.pager_container)
    PagerContainer mPagerContainer;

    private RecentPagerAdapter mAdapter;

    public RecentAttendeesViewHolder(BaseSocialContentAdapter adapter, ViewGroup parent) {
        super(adapter, createBaseView(LayoutInflater.from(parent.getContext()), parent));

        // Gap of 4 dp between pages, converted to pixels for the pager.
        final int viewPagerPageMarginPx = Utils.dipToPixels(parent.getContext(), 4);
        mViewPager.setPageMargin(viewPagerPageMarginPx);
        // Keeps up to four pages on each side of the current one attached, so neighbours stay laid
        // out and can be scaled while scrolling.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Remembers the selection per adapter so bindView can restore it when the row is
                // bound again.
                adapter.getCustomStore().put(CUSTOM_STORE_KEY, position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int scrollX = mViewPager.getScrollX();
                int childCount = mViewPager.getChildCount();
                float pageOffset;
                int activePage = mViewPager.getCurrentItem();
                // Width of the area one page occupies inside the pager's padding, used to turn
                // pixel distances into page offsets.
                float maxTranslate = mViewPager.getMeasuredWidth() -
                        mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();

                for (int i = 0; i < childCount; i++) {
                    View page = mViewPager.getChildAt(i);
                    ViewPager.LayoutParams lp = (ViewPager.LayoutParams) page.getLayoutParams();
                    // Decor views are not pages and carry no position tag, so they are skipped.
                    if (!lp.isDecor) {
                        pageOffset = 0;
                        int pageNo = (int) page.getTag();
                        // When scrolling has settled the active page gets offset 0 and every other
                        // page a full plus or minus 1, so neighbours sit at the minimum scale
                        // instead of using pixel positions.
                        if (positionOffset == 0) {
                            if (activePage != pageNo) {
                                pageOffset = (activePage < pageNo) ? 1 : -1;
                            }
                        } else {
                            // Mid-scroll the offset is the page's distance from the visible left
                            // edge in page widths; with maxTranslate 300, left 600 and scrollX 450
                            // it is 0.5.
                            pageOffset = (page.getLeft() - scrollX) / maxTranslate;
                        }
                        transformPage(page, pageOffset);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the pager is dragged or settling, the container's swipe-to-refresh is
                // turned off so the horizontal gesture is not taken as a pull; it is enabled again
                // once idle.
                adapter.getSocialAdapterContainer().disableSwipeToRefresh(state != ViewPager.SCROLL_STATE_IDLE);
            }
        });

        mAdapter = new RecentPagerAdapter();
        mViewPager.setAdapter(mAdapter);
    }

    private static View createBaseView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.adapter_item_recent, parent, false);
    }

    @Override
    public void bindView(TimeLineItem item, Context context) {
        RecentAttendeeItem recentItem = (RecentAttendeeItem) item;
        // Setting the item calls notifyDataSetChanged, so the page count read below already
        // reflects the new attendees plus the last page.
        mAdapter.setRecentItem(recentItem);

        int attendeesCount = recentItem.getItems().size();
        final Context adapterContext = getBaseSocialContentAdapter().getContext();

        // The count is passed both to choose the plural form and as the format argument.
        mTitleTextView.setText(adapterContext.getResources().getQuantityString(R.plurals.d_people_joined, attendeesCount, attendeesCount));

        Object page = getBaseSocialContentAdapter().getCustomStore().get(CUSTOM_STORE_KEY);
        int position;
        // A stored index is reused only if it is an Integer still below the current page count; a
        // shrunk list or missing entry falls back to the first page.
        if (page != null && page instanceof Integer && (int) page < mViewPager.getAdapter().getCount()){
            position = (int) page;
        } else {
            position = 0;
        }

        // Jumps without animation, so restoring the page plays no scroll when the row appears.
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Opens the attendee list screen with an activity transition and marks the attendee entry as
     * selected in the app navigation.
     */
    private void handleMoreItemsClick() {
        final BaseAppActivity baseActivity = getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity();

        final SwitcherParams switcherParams = SwitcherParams.create(ContentTypes.ATTENDEE_LIST,
                Empty.create(),
                TransitionParams.buildActivityTransition(true).build());
        baseActivity.contentSwitcher().switchContent(switcherParams);

        baseActivity.getAppStageComponent().getAppNavigationProvider().selectItem("attendee");
    }

    /**
     * Pager adapter whose page objects are ItemViewHolder instances rather than views: one page
     * per recent attendee plus a final summary page.
     */
    protected class RecentPagerAdapter extends PagerAdapter {
        private RecentAttendeeItem recentItem;
        /**
         * The single summary-page holder, created once and reused; it is never put in the pool.
         */
        private LastPageViewHolder mLastPageHolder;
        /**
         * Holds up to ten released attendee page holders for reuse by instantiateItem.
         */
        private Pools.Pool<PageViewHolder> pool = new Pools.SimplePool<>(10);
        /**
         * Avatar placeholder cache shared by every page of this pager.
         */
        private final AvatarLoader.Cache mAvatarCache = new AvatarLoader.Cache();

        @Override
        public int getItemPosition(Object object) {
            // Any object not found in the attendee list maps to POSITION_NONE, which makes
            // ViewPager destroy and re-create that page after notifyDataSetChanged.
            int index = recentItem.getItems() != null ? recentItem.getItems().indexOf(object) : POSITION_NONE;

            return index == -1 ? POSITION_NONE : index;
        }

        @Override
        public int getCount() {
            // One page per attendee plus the summary page; with 3 attendees this is 4, and 0
            // before any item is set.
            return recentItem != null ? recentItem.getItems().size() + 1 : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            ItemViewHolder holder = (ItemViewHolder) object;
            return view.equals(holder.itemView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ItemViewHolder result;

            // The last index is always the summary page, even when the attendee list is empty and
            // the count is 1.
            if (position == getCount() - 1) {
                // last page handling
                if (mLastPageHolder == null) {
                    mLastPageHolder = createLastPage(container);
                }

                result = mLastPageHolder;
                // The summary page is filled from getAllAttendees rather than from the items list
                // that backs the other pages.
                bindLastPage(recentItem.getAllAttendees(), mLastPageHolder, mAvatarCache);
            } else {
                // Reuses a holder released by destroyItem when one is available, otherwise
                // inflates a new page.
                PageViewHolder pageHolder = pool.acquire();
                if (pageHolder == null) {
                    pageHolder = createPage(container);
                }
                AttendeeStripped model = recentItem.getItems().get(position);
                result = pageHolder; bindPage(pageHolder, model, mAvatarCache);
            }

            container.addView(result.itemView);
            // onPageScrolled reads this position tag back to decide each page's offset once
            // scrolling has settled.
            result.itemView.setTag(position);
            return result;
        }

        private PageViewHolder createPage(ViewGroup container) {
            // Inflating with attachToRoot true returns the decorating wrapper, so the holder's
            // itemView is that wrapper with the badge inside it.
            final View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_timeline_recent_badge, decoratePage(container), true);

            return new PageViewHolder(pageView);
        }

        private LastPageViewHolder createLastPage(ViewGroup container) {
            final View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_timeline_recent_badge_last, decoratePage(container), true);

            return new LastPageViewHolder(pageView);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ItemViewHolder holder = (ItemViewHolder) object;
            container.removeView(holder.itemView);
            // Only attendee page holders go back to the pool; the summary holder stays in
            // mLastPageHolder.
            if (holder instanceof PageViewHolder) {
                pool.release((PageViewHolder) object);
            }
        }

        public void setRecentItem(RecentAttendeeItem recentItem) {
            this.recentItem = recentItem;
            notifyDataSetChanged();
        }

    }

    private void bindPage(PageViewHolder holder, AttendeeStripped attendee, AvatarLoader.Cache cache) {
        Context context = holder.itemView.getContext();

        // Hub settings decide whether company and position are hidden even when the attendee has
        // values for them.
        HubSettings hubSettings = getBaseSocialContentAdapter().appSettingsProvider.getHubSettings();

        Utils.setValueOrHide(attendee.name(), holder.nameTextView);
        Utils.setValueOrHide(attendee.company(), holder.companyTextView, hubSettings.hideProfileCompany);
        Utils.setValueOrHide(attendee.position(), holder.positionTextView, hubSettings.hideProfilePosition);

        // The avatar is resized to the bound timeline header avatar size, with placeholders taken
        // from the pager's shared cache.
        AvatarLoader.with(context).forItem(attendee)
                .resize(dRecentAvatarSize)
                .placeholderCache(cache, holder.itemView)
                .into(holder.badgeIcon);

        // handle item click
        holder.itemView.setOnClickListener(v -> getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().contentSwitcher()
                .switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(attendee.id())));
    }

    private void bindLastPage(final List<AttendeeStripped> attendees, LastPageViewHolder holder, AvatarLoader.Cache cache) {
        Context context = holder.itemView.getContext();
        butterknife.ViewCollections.run(holder.iconsList, new butterknife.Action<View>() {
            @Override
            public void apply(View view, int index) {
                updateIconVisibility((ImageView) view, index);
            }

            public void updateIconVisibility(ImageView iconView, int position) {
                // Fewer than 3 attendees show only the center icon, 3 or 4 show center, left and
                // right (indices 0 to 2), and 5 or more show all five.
                if (attendees.size() < 3) {
                    iconView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                } else {
                    if (attendees.size() < 5) {
                        iconView.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
                    } else {
                        iconView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Each attendee loads into icon i modulo the icon count, so with 7 attendees the sixth and
        // seventh overwrite the center and left icons, and with 2 attendees the second loads into
        // the hidden left icon.
        for (int i = 0; i < attendees.size(); i++) {
            AttendeeStripped attendee = attendees.get(i);
            ImageView icon = holder.iconsList.get(i % holder.iconsList.size());
            // Summary avatars use a fixed 50 dp size rather than the bound dimension used for
            // attendee pages.
            int size = Utils.dipToPixels(context, 50);
            AvatarLoader.with(context).forItem(attendee)
                    .resize(size)
                    .placeholderCache(cache, icon)
                    .into(icon);
        }

        holder.itemView.setOnClickListener(v -> handleMoreItemsClick());
    }

    private static void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Scale shrinks linearly with distance from the centre but stops at MIN_SCALE; offset 0.05
        // gives 0.95, and any offset of 0.1 or more gives 0.9.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
        float horzMargin = pageWidth * (1 - scaleFactor) / 2;

        // Elevation is set before the size check, so pages not yet measured still get their depth.
        ViewCompat.setElevation(view, (scaleFactor - MIN_SCALE) * ELEVATION_FACTOR);

        // Pages without a size yet are not scaled or moved
        if (pageHeight == 0 || pageWidth == 0) {
            return;
        }

        // Returns early when the page already has this scale, leaving its translation as it was.
        if (scaleFactor == view.getScaleX()) {
            return;
        }

        // Pages on the left move right and pages on the right move left by the margin the shrink
        // frees, less a quarter of the vertical margin; a 300 by 200 page at offset -1 scales to
        // 0.9 and moves 15 - 2.5 = 12.5 px right.
        if (position < 0) {
            view.setTranslationX(horzMargin - vertMargin / 4);
        } else {
            view.setTranslationX(-horzMargin + vertMargin / 4);
        }
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }

    private static ViewGroup decoratePage(ViewGroup container) {
        // Inflated without attaching so the caller can inflate page content into it and the
        // adapter can add it to the container itself.
        return (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_timeline_recent_page, container, false);
    }

    /**
     * Base page holder; its annotated fields are bound in the constructor, so subclass views are
     * ready as soon as super returns.
     */
    static class ItemViewHolder {
        View itemView;

        public ItemViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    static class PageViewHolder extends ItemViewHolder {
        @BindView(R.id.name_text_view)
        TextView nameTextView;

        @BindView(R.id.position_text_view)
        TextView positionTextView;

        @BindView(R.id.company_text_view)
        TextView companyTextView;

        @BindView(R.id.badge_icon)
        RoundedImageView badgeIcon;

        public PageViewHolder(View view) {
            super(view);
        }
    }

    static class LastPageViewHolder extends ItemViewHolder {
        /**
         * This id order fixes list indices 0 to 4, which bindLastPage uses to choose which icons
         * are visible.
         */
        @BindViews({R.id.center_icon, R.id.left_icon, R.id.right_icon, R.id.most_left_icon, R.id.most_right_icon})
        List<ImageView> iconsList;

        public LastPageViewHolder(View view) {
            super(view);
        }
    }
}
