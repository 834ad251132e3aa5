/*
 * Timeline holder for a group of photos shown in a swipeable pager. createView adds a pager
 * container, three quarters of the screen width tall, into the content frame. The constructor
 * attaches a PhotosPagerAdapter whose callback opens the full-screen photo details. bindView
 * stores the group's photo list for that adapter, for openPhotoScreen and for createEditFragment,
 * and createEditFragment picks its photo by the page that is showing.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhoto;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.PagerContainer;

import java.util.List;

public class PhotoGroupViewHolder extends ContentViewHolder {

    ViewPager mViewPager;
    PagerContainer mPagerContainer;

    private final PhotosPagerAdapter mPhotosAdapter;
    private List<TimeLinePhoto> mPhotos;

    public PhotoGroupViewHolder(TimeLineAdapter adapter, AvatarLoader.Cache avatarCache, ViewGroup parent) {
        super(adapter, avatarCache, createView(parent));
        BaseAppActivity activity = adapter.getSocialAdapterContainer().getBaseActivity();
        // openPhotoScreen is passed as the adapter's callback and takes a page position.
        mPhotosAdapter = new PhotosPagerAdapter(parent.getContext(), this::openPhotoScreen, activity,
                adapter.mLocalTimelineManager);
        // Sets 8dp between pages and keeps up to three pages on each side alive off screen.
        mViewPager.setPageMargin(Utils.dipToPixels(parent.getContext(), 8));
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPhotosAdapter);
    }

    private static View createView(ViewGroup parent) {
        Context context = parent.getContext();
        View rootView = ContentViewHolder.createView(LayoutInflater.from(context), parent, true);
        ViewGroup contentFrame = rootView.findViewById(R.id.content_frame);

        int pageMargin = Utils.dipToPixels(context, 32);
        // Example: a screen 1080 pixels wide gives a pager 810 pixels high.
        int height = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;

        PagerContainer pagerContainer = new PagerContainer(context);
        pagerContainer.setId(R.id.pager_container);
        ViewPager viewPager = new ViewPager(context);
        viewPager.setId(R.id.pager);
        // With clipChildren off and 32dp side margins, pages can draw outside the pager's narrowed
        // bounds.
        viewPager.setClipChildren(false);
        pagerContainer.addView(viewPager, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup.MarginLayoutParams) viewPager.getLayoutParams()).leftMargin = pageMargin;
        ((ViewGroup.MarginLayoutParams) viewPager.getLayoutParams()).rightMargin = pageMargin;
        contentFrame.addView(pagerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return rootView;
    }

    @Override
    public void bindView(TimeLineItem item, Context context) {
        // The superclass bind runs first and stores the item for the social callbacks.
        super.bindView(item, context);
        mPhotos = ((TimeLineDisplayGroup) item).entry;
        mPhotosAdapter.setPhotos(mPhotos);
        // Returns to the first page without animation, so a recycled holder does not keep the
        // previous group's page.
        mViewPager.setCurrentItem(0, false);
    }

    private void openPhotoScreen(int position) {
        Context context = itemView.getContext();
        // Without a network connection, an alert is shown and nothing opens.
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAlert(context, context.getString(R.string.alert),
                    context.getString(R.string.no_internet_connection));
            return;
        }
        // Ids follow the list order, so position points to the same photo in the details screen.
        String[] ids = new String[mPhotos.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = mPhotos.get(i).id;
        }
        PhotoDetailsFragment fragment = PhotoDetailsFragment.newInstance(ids, position);
        BaseAppActivity activity = getSocialAdapterContainer().getBaseActivity();
        activity.startActivity(FullScreenActivity.intent(activity, fragment));
    }

    @Override
    protected EditMessageFragment createEditFragment(AbstractTimeLineContentItem item) {
        // The edit applies to the photo on the current page and uses that photo's id, not the
        // group item passed in.
        TimeLinePhoto photo = mPhotos.get(mViewPager.getCurrentItem());
        String rev = photo.entry.rev;
        String text = photo.entry.attrs.title;
        List<com.brivivel.android.app.model.timeline.attachment.Attachment> attachments = photo.entry.attachments;
        final ContentEditAction localEdit = localTimelineManager.getContentEdit(photo.id);
        // A pending local edit overrides the server copy for revision, text and attachments, while
        // the image URL always comes from the entry. Example: editing page 2 while it has a local
        // edit uses that edit's rev and text.
        if (localEdit != null) {
            rev = localEdit.rev;
            text = localEdit.text;
            attachments = localEdit.attachments;
        }
        return EditMessageFragment.newInstance(Uri.parse(photo.entry.attrs.url), photo.id, rev, text, attachments);
    }
}
