/*
 * Shows the photos of a gallery feature in a full-screen pager, with a caption and a one-based
 * page counter. It reports a photo to analytics once that photo is both loaded and on the current
 * page. onCreate reads the gallery from the content params, wraps each photo in a BehaviorSubject
 * for the adapter, and watches each page's load state. onViewCreated watches page selection, so a
 * photo that finished loading before it was selected is reported there instead. The two animator
 * factories slide the toolbar and caption off-screen and back.
 */
package com.brivivel.android.app.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.FullscreenPhotoPagerAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.features.items.Photo;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.ui.navigation.params.FullscreenPhotoGalleryParams;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.AppStageInjectable;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class FullscreenPhotoGalleryFragment extends BaseFullscreenPagerFragment<FullscreenPhotoGalleryParams>
        implements AppStageInjectable {
    @BindView(R.id.photo_title)
    TextView photoTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.progress_container)
    View progressLayout;

    /**
     * Set through injectMembers and used only by reportSeenPhoto.
     */
    KeenHelper keenHelper;

    private PhotoGalleryFeature photoGalleryFeature;
    private FullscreenPhotoPagerAdapter adapter;
    private List<Photo> photos;

    @Override
    public void injectMembers(AppStageComponent stage) {
        stage.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content params must be available in onCreate, since the photos, the adapter and the
        // load watchers all come from them.
        photoGalleryFeature = getContentParams(this).photoGalleryFeature();
        photos = photoGalleryFeature.getItems();
        // One subject per photo, in the same order, so pager position i always matches
        // photos.get(i) and load state i.
        final List<BehaviorSubject<Photo>> items = new ArrayList<>(photos.size());
        for (Photo p : photos) {
            items.add(BehaviorSubject.create(p));
        }
        adapter = new FullscreenPhotoPagerAdapter(getActivity(), items);
        for (int i = 0; i < adapter.getImageLoadStates().size(); ++i) {
            // Copy of i for the lambdas below, which need an effectively final value.
            final int ii = i;
            // report the photo once it has loaded while being the current page
            keepUntilDestroy(adapter.getImageLoadStates()
                    .get(i)
                    .filter(b -> b)
                    .filter(success -> mViewPager.getCurrentItem() == ii)
                    .subscribe(success -> reportSeenPhoto(photos.get(ii))));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_gallery_fullscreen;
    }

    @Override
    public FullscreenPhotoPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Example: page 2 finishes loading while page 0 is shown, so the watcher in onCreate skips
        // it. Swiping to page 2 later finds its load state true and reports it here. The caption
        // and counter update on every selection, whether or not the photo has loaded.
        selectedItemSubject.subscribe(selectedPosition -> {
            if (adapter.getImageLoadStates().get(selectedPosition).getValue()) {
                reportSeenPhoto(photos.get(selectedPosition));
            }
            updateUI(selectedPosition);
        });
    }

    /**
     * The gallery id is passed in both the first and fourth positions. The photo's type and id
     * come between them, and a fixed source label comes last.
     */
    private void reportSeenPhoto(Photo photo) {
        keenHelper.reportObjectDetails(
                photoGalleryFeature.id(),
                photo.type(),
                photo.id(),
                photoGalleryFeature.id(),
                "fullscreen-photo-gallery");
    }

    /**
     * An empty or null description blanks and hides the caption. Clearing the text also makes
     * createHideControlsAnimator keep the caption hidden.
     */
    private void updateUI(int pagerItem) {
        final String description = photos.get(pagerItem).description();
        if (TextUtils.isEmpty(description)) {
            photoTitle.setText("");
            photoTitle.setVisibility(View.GONE);
        } else {
            photoTitle.setText(description);
            photoTitle.setVisibility(View.VISIBLE);
        }
        // The counter is one-based: position 0 of five photos passes 1 and 5 to page_counter.
        toolbarTitle.setText(getString(R.string.page_counter, pagerItem + 1, photos.size()));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected Animator createShowControlsAnimator() {
        // Slides the toolbar up and the caption down by their own heights, then sets both to GONE
        // when the animation ends.
        final Animator animator = AnimationUtils.together(
                AnimationUtils.translateY(toolbar, -toolbar.getHeight()),
                AnimationUtils.translateY(photoTitle, photoTitle.getHeight()));
        animator.addListener(new AnimationUtils.CommonAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                photoTitle.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
        });
        return animator;
    }

    @Override
    protected Animator createHideControlsAnimator() {
        // Views are made visible before they slide back to offset zero, so they can be seen while
        // moving. The caption stays hidden when it has no text, matching updateUI.
        toolbar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(photoTitle.getText())) {
            photoTitle.setVisibility(View.VISIBLE);
        }
        return AnimationUtils.together(
                AnimationUtils.translateY(toolbar, 0),
                AnimationUtils.translateY(photoTitle, 0));
    }
}
