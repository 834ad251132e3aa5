/*
 * Shows one advertisement full screen: a swipeable gallery of its images, a card for the
 * advertised speaker, sponsor or exhibitor, and a call-to-action button. newInstance writes the
 * advertisement into the fragment arguments as a JSON string, and onCreate reads it back with the
 * injected ObjectMapper. The starting page also comes from the arguments, unless a saved page is
 * present. onViewCreated fills the card and button and attaches AdsGalleryPagerAdapter, which
 * loads each image with progress and retry. Button and card taps are reported through KeenHelper
 * before the browser opens or the content switches.
 */
package com.brivivel.android.app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pools;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.image.RoundedForegroundImageView;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class AdsGalleryFragment extends BaseAppFragment implements AppStageInjectable {

    @Inject
    ObjectMapper objectMapper;
    @Inject
    KeenHelper keenHelper;

    /**
     * The page-index key is used both in the arguments and in saved state, so onCreate can read
     * either bundle with it.
     */
    private static final String SELECTED_ITEM = "selected_item";
    private static final String PARAM_ADVERTISEMENT = "ad_serialized";

    @BindView(R.id.image_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.controls_view_group)
    ViewGroup mControlsViewGroup;
    @BindView(R.id.ads_button)
    BrivivelButton mAdsButton;
    @BindView(R.id.target_ads_icon)
    RoundedForegroundImageView mTargetImageView;
    @BindView(R.id.target_view)
    View mTargetView;
    @BindView(R.id.ads_title)
    TextView adsTitle;
    @BindView(R.id.ads_subtitle)
    TextView adsSubtitle;
    @BindView(R.id.ads_sub_subtitle)
    TextView adsSubSubtitle;
    @BindView(R.id.time)
    View timeTV;
    @BindDimen(R.dimen.select_speaker_avatar_size)
    int speakerIconSize;
    @BindDimen(R.dimen.select_sponsor_icon_width)
    int sponsorIconWidth;
    @BindDimen(R.dimen.select_sponsor_icon_height)
    int sponsorIconHeight;

    /**
     * Passed to AvatarLoader when building the speaker placeholder drawable.
     */
    private AvatarLoader.Cache avatarCache = new AvatarLoader.Cache();
    private PagerAdapter mAdapter;
    private Advertisement mAdvertisement;
    /**
     * The page shown when the pager is first set up: taken from the arguments on a fresh start and
     * from saved state on a restore.
     */
    private int mSelected;

    /**
     * Serializes the advertisement with the given mapper so it can be stored in a Bundle; a
     * serialization failure goes to Utils.throwUnchecked.
     */
    public static AdsGalleryFragment newInstance(Advertisement adv, int currentItem, ObjectMapper mapper) {
        try {
            Bundle args = new Bundle();
            args.putInt(SELECTED_ITEM, currentItem);
            args.putString(PARAM_ADVERTISEMENT, mapper.writeValueAsString(adv));
            AdsGalleryFragment fragment = new AdsGalleryFragment();
            fragment.setArguments(args);
            return fragment;
        } catch (JsonProcessingException e) {
            Utils.throwUnchecked(e);
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The advertisement is rebuilt from the arguments on every creation, including after a
        // restore, so the arguments must still hold the JSON written by newInstance.
        mAdvertisement = Utils.swallowExceptions(() ->
                objectMapper.readValue(
                        getArguments().getString(PARAM_ADVERTISEMENT),
                        Advertisement.class));
        List<Image> sources = mAdvertisement.attrs().images();

        // After a restore, the page saved in onSaveInstanceState takes priority over the starting
        // page passed to newInstance.
        mSelected = (savedInstanceState != null)
                ? savedInstanceState.getInt(SELECTED_ITEM) : getArguments().getInt(SELECTED_ITEM);

        // The adapter is created once per fragment instance, before any view exists, and
        // onViewCreated attaches it to each new pager.
        mAdapter = new AdsGalleryPagerAdapter(sources);
    }

    @Override
    public boolean isBelowToolbar() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page the user is actually on, so a restore returns to that page rather than
        // to the page first requested.
        outState.putInt(SELECTED_ITEM, mViewPager.getCurrentItem());
    }

    /**
     * Fades the overlay controls in or out over 200 ms. From fully opaque, it fades to 0 and ends
     * with the group GONE. From any other alpha, including partway through a fade, it fades to 1
     * and ends VISIBLE.
     */
    private void toggleControls() {
        final float endAlpha;
        final boolean endShown;

        float curAlpha = mControlsViewGroup.getAlpha();
        if (curAlpha == 1) {
            endAlpha = 0;
            endShown = true;
        } else {
            endAlpha = 1;
            endShown = false;
        }

        // The group is made visible first so that a fade-in starting from GONE can be seen.
        mControlsViewGroup.setVisibility(View.VISIBLE);
        mControlsViewGroup.animate()
                .alpha(endAlpha)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    // Visibility is settled only when the animation ends, so a fade-out stays on
                    // screen while it runs.
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        mControlsViewGroup.setAlpha(endAlpha);
                        mControlsViewGroup.setVisibility(endShown ? View.GONE : View.VISIBLE);
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdsTarget target = mAdvertisement.entities().target();
        // The time field is hidden on this screen in every case.
        timeTV.setVisibility(View.GONE);
        // Each target text is read through Utils.nullSafe with a method reference, and
        // setValueOrHide then either shows each subtitle line or hides its view.
        final String subTitle = Utils.nullSafe(target::getSubtitle);
        final String subSubTitle = Utils.nullSafe(target::getSubsubtitle);

        Utils.setValueOrHide(subTitle, adsSubtitle);
        Utils.setValueOrHide(subSubTitle, adsSubSubtitle);

        adsTitle.setText(Utils.nullSafe(target::getTitle));
        adsTitle.setTextColor(Color.WHITE);
        adsSubtitle.setTextColor(Color.WHITE);

        // One Picasso request is built for the icon URL. The branch below gives it placeholders
        // that depend on the target type, and it is then loaded into the icon view.
        RequestCreator requestCreator = Picasso.with(getContext()).load(Utils.nullSafe(target::getIconUrl));

        // Speakers get a square, avatar-sized oval icon with a circular border, and an
        // AvatarLoader placeholder for that speaker serves as both the placeholder and the error
        // image. Every other target type gets a rounded rectangle at sponsor-icon size with the
        // organization placeholder.
        if (target instanceof Speaker) {
            mTargetImageView.getLayoutParams().height = speakerIconSize;
            mTargetImageView.getLayoutParams().width = speakerIconSize;
            mTargetImageView.invalidate();
            mTargetImageView.setBackground(null);
            mTargetImageView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.fg_icon_circle_border));
            mTargetImageView.setCornerRadius(0);
            mTargetImageView.setOval(true);
            Drawable placeholder = AvatarLoader.with(getContext())
                    .forItem((Speaker) target)
                    .resize(speakerIconSize)
                    .placeholderCache(avatarCache, this)
                    .placeholder();
            requestCreator
                    .error(placeholder)
                    .placeholder(placeholder);
        } else {
            mTargetImageView.getLayoutParams().height = sponsorIconHeight;
            mTargetImageView.getLayoutParams().width = sponsorIconWidth;
            mTargetImageView.invalidate();
            mTargetImageView.setBackgroundResource(R.drawable.bg_icon_rounded_border_small_radius);
            mTargetImageView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.fg_icon_rounded_border_small_radius));
            mTargetImageView.setCornerRadiusDimen(R.dimen.radius_small);
            mTargetImageView.setOval(false);
            requestCreator
                    .error(R.drawable.placeholder_organization)
                    .placeholder(R.drawable.placeholder_organization);
        }
        requestCreator.into(mTargetImageView);

        // Two pages are kept alive on each side of the current one, so up to five image pages can
        // be loaded at the same time.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // The current page is set after the adapter is attached, so the pager starts on mSelected.
        mViewPager.setCurrentItem(mSelected);

        Advertisement.AdAttrs attrs = mAdvertisement.attrs();
        final String url = attrs.url();
        mAdsButton.setText(attrs.button());
        // The ad action is reported before the browser opens the ad's URL.
        mAdsButton.setOnClickListener(v -> {
            keenHelper.reportAdsAction(mAdvertisement);
            IntentUtils.openBrowser(getActivity(), url);
        });

        // A tap on the target card reports an object-detail event tagged with the ad id and the
        // source "ad", then opens the matching content screen. A target that is none of the three
        // types does nothing.
        mTargetView.setOnClickListener(v -> {
            if (target instanceof Speaker) {
                final Speaker speaker = (Speaker) target;
                keenHelper.reportObjectDetails(speaker.featureId(), speaker.type(), speaker.id(), mAdvertisement.id(), "ad");
                getBaseActivity().contentSwitcher()
                        .switchContent(ContentTypes.SPEAKER, SpeakerParams.create(speaker));
            } else if (target instanceof Sponsor) {
                final Sponsor sponsor = (Sponsor) target;
                keenHelper.reportObjectDetails(sponsor.featureId(), sponsor.type(), sponsor.id(), mAdvertisement.id(), "ad");
                contentSwitcher().switchContent(ContentTypes.SPONSOR,
                        SponsorParams.create(sponsor));              
            } else if (target instanceof Exhibitor) {
                final Exhibitor exhibitor = (Exhibitor) target;
                keenHelper.reportObjectDetails(exhibitor.featureId(), exhibitor.type(), exhibitor.id(), mAdvertisement.id(), "ad");
                contentSwitcher().switchContent(ContentTypes.EXHIBITOR,
                        ExhibitorParams.create(exhibitor));
            }
        });

    }

    @Override
    public void injectMembers(AppStageComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ads_gallery;
    }

    /**
     * Builds one full-screen image page per Image. It reuses detached page layouts from a pool of
     * up to 10 and keeps each page's Rx subscriptions in that page's view tag.
     */
    public class AdsGalleryPagerAdapter extends PagerAdapter {

        private Pools.Pool<RelativeLayout> pool = new Pools.SimplePool<>(10);
        private List<Image> images;

        AdsGalleryPagerAdapter(List<Image> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A pooled layout is reused when one is free; otherwise a new one is inflated
            // unattached, because addView below attaches it.
            RelativeLayout layout = pool.acquire();

            if (null == layout) {
                final LayoutInflater inflater = LayoutInflater.from(getActivity());
                layout = (RelativeLayout) inflater.inflate(
                        R.layout.adapter_item_photo_fullscreen, container, false);
            }

            final View retryContainer = layout.findViewById(R.id.retry_container);
            final SubsamplingScaleImageView imageView =
                    (SubsamplingScaleImageView) layout.findViewById(R.id.image_view);
            final MaterialProgressView progress =
                    (MaterialProgressView) layout.findViewById(R.id.progress);
            final View retryHolder = layout.findViewById(R.id.retry_holder);

            // A lower minimum DPI lets the scale view zoom further into the image.
            imageView.setMinimumDpi(80);
            // Tapping the image shows or hides the overlay controls through toggleControls.
            imageView.setOnClickListener(v -> toggleControls());

            final Uri uri = Uri.parse(images.get(position).getURL());

            final CompositeSubscription subscriptions = new CompositeSubscription();
            // Progress updates for this URI go to the page's spinner on the main thread. They
            // share one CompositeSubscription with the image load, so destroyItem can end both at
            // once.
            subscriptions.add(BaseBrivivelApplication.getApp(getActivity())
                    .getImageLoadingProgress(uri)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progress::setProgressValue));

            // Loads the image; on failure the retry container restarts the load
            new Action0() {
                @Override
                public void call() {
                    // Every attempt, first or retry, resets the page: the retry view is disabled
                    // and hidden, and the spinner is set to 0 and shown. Then a new load is added
                    // to the same subscriptions.
                    retryContainer.setClickable(false);
                    retryHolder.setVisibility(View.GONE);
                    progress.setProgressValue(0);
                    progress.show();
                    subscriptions.add(RxUtils.loadImageBitmapSingle(getActivity(), uri)
                            .subscribe(bitmap -> showBitmap(imageView, progress, bitmap),
                                    error -> {
                                        showError(progress, retryHolder, retryContainer, error);
                                    }));
                }

                private void showBitmap(SubsamplingScaleImageView imageView, MaterialProgressView progress, Bitmap bitmap) {
                    imageView.setImage(ImageSource.cachedBitmap(bitmap));
                    progress.hide();
                }

                private void showError(MaterialProgressView progress, View retryHolder, View retryContainer, Throwable error) {
                    progress.hide();
                    retryHolder.setVisibility(View.VISIBLE);
                    // Setting a click listener makes the retry container clickable again after
                    // call turned that off.
                    retryContainer.setOnClickListener(this::retry);
                }

                private void retry(View v) {
                    // Retrying runs call again on the same object, so each failure adds another
                    // load to the page's subscriptions.
                    call();
                }
            }.call();

            // destroyItem finds the page's subscriptions through this tag in order to cancel them.
            layout.setTag(subscriptions);
            // Index 0 places the new page beneath the container's existing children in drawing
            // order.
            container.addView(layout, 0);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The loads and progress updates are cancelled before the layout is detached and
            // returned to the pool, so a reused layout gets no callbacks from its old page.
            final RelativeLayout layout = (RelativeLayout) object;

            final Subscription subscriptions = (Subscription) layout.getTag();
            subscriptions.unsubscribe();

            container.removeView(layout);
            // When the pool already holds 10 layouts, release does not keep this one.
            pool.release(layout);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the layout itself as the page object, so a view matches its
            // page only when it is that same layout.
            return view.equals(object);
        }
    }
}
