/*
 * Shows the header of a guide detail screen for an item that has an id, is an ad target and can be
 * parcelled: an icon, email, phone and website rows, social network buttons and a link to
 * sponsored posts. Subclasses supply the values through the abstract extract and load methods, and
 * bindDetails turns them into text, visibility and click actions. onCreate builds one shared
 * stream that says whether any visible sponsored ad targets the current item. That stream is kept
 * subscribed until destroy, so each onResume can subscribe again and get the latest answer to show
 * or hide the posts row.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.transformation.SquareInsetsTransformation;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.image.RoundedForegroundImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Title, subtitle, type, icon URL and id are read straight from T, so any type meeting the three
 * bounds can back this screen.
 */
public abstract class SocialDetailsFragment<T extends Identifiable & AdsTarget & Parcelable> extends
        BaseDetailsFragment<T> {

    @BindView(R.id.guide_image_view) RoundedForegroundImageView mImageView;
    @BindView(R.id.guide_website) TextView mWebsiteView;
    @BindView(R.id.guide_email) TextView mEmailView;
    @BindView(R.id.guide_phone) TextView mPhoneView;
    @BindView(R.id.guide_website_layout) View mWebsiteLayout;
    @BindView(R.id.guide_email_layout) View mEmailLayout;
    @BindView(R.id.guide_phone_layout) View mPhoneLayout;
    @BindView(R.id.attendee_linkedin) View mLinkedinView;
    @BindView(R.id.attendee_facebook) View mFacebookView;
    @BindView(R.id.attendee_twitter) View mTwitterView;
    @BindView(R.id.guide_social_layout) View mSocialLayout;
    @BindView(R.id.additional_info_divider) View infoDivider;
    @BindView(R.id.posts_layout) View mPostsLayout;

    /**
     * Read only in onCreate, so member injection must set it before onCreate runs.
     */
    @Inject TimeLineAgregator mTimeLineAgregator;

    /**
     * The rows whose visibility decides the divider; rating_layout is among them, although
     * bindDetails never changes its visibility here, so it keeps whatever state it already had.
     */
    @BindViews({R.id.rating_layout, R.id.guide_website_layout, R.id.guide_email_layout,
            R.id.guide_phone_layout, R.id.guide_social_layout}) List<View> infoViews;

    /**
     * Created in onCreate and read in onResume, so onResume relies on onCreate having run first.
     */
    private Observable<Boolean> sponsoredPostExistObservable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For each list of ads, the matching ads are filtered out, isEmpty emits true when none
        // matched, and that result goes through RxUtils.not; ReplayingShare keeps one upstream
        // subscription for every subscriber and hands the last value to each new one.
        sponsoredPostExistObservable = mTimeLineAgregator.sponsoredAds()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ads -> Observable.from(ads)
                        .filter(ad -> {
                            // get current item
                            T currentItem = getItem();

                            // An ad counts only when it is not hidden (no hidden info, or status
                            // false) and its targetId equals the current item's id; while getItem
                            // returns null nothing matches, so the list is treated as empty.
                            return (ad.hidden() == null || !ad.hidden().status()) &&
                                    currentItem != null && ad.targetId().equals(currentItem.getId());
                        })
                        .isEmpty()
                        .map(RxUtils.not))
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());
        // The no-op subscription keeps the shared upstream connected from create to destroy, so
        // the cached value survives pause and resume instead of the stream starting over each
        // time.
        keepUntilDestroy(sponsoredPostExistObservable.subscribe(RxUtils.nop()));
    }

    @Override
    protected String getItemTitle(T item) {
        return item.getTitle();
    }

    @Override
    protected String getSubtitle2(T item) {
        return item.getSubtitle();
    }

    @Override
    protected String getRatingItemType(T item) {
        return item.getType();
    }

    protected abstract String extractEmail(T item);
    protected abstract String extractPhone(T item);
    protected abstract String extractWebsite(T item);

    protected abstract String extractLinkedinLink(T item);
    protected abstract String extractFacebookLink(T item);
    protected abstract String extractTwitterLink(T item);

    protected abstract Drawable loadIconDrawable(T item);
    protected abstract boolean isOvalImage();

    @Override
    protected void bindDetails(AppStageConfig config, T item) {
        super.bindDetails(config, item);

        if (isOvalImage()) {
            mImageView.setOval(true);
            mImageView.setForeground(ContextCompat.getDrawable(getContext(), com.brivivel.android.app.R.drawable.fg_icon_circle_border));
            // Oval icons get a box as wide as it is high, so the circle is not stretched.
            mImageView.getLayoutParams().width = mImageView.getLayoutParams().height;
        } else {
            mImageView.setForeground(ContextCompat.getDrawable(getContext(), com.brivivel.android.app.R.drawable.fg_icon_rounded_border));
            // Integer math multiplies before halving: a height of 100 gives a width of 150, and
            // 101 gives 303 / 2 = 151.
            mImageView.getLayoutParams().width = mImageView.getLayoutParams().height * 3/2;
            mImageView.setOval(false);
        }

        Drawable drawable = loadIconDrawable(item);
        // The subclass drawable serves both as the placeholder while loading and as the image on
        // failure.
        RequestCreator creator = Picasso.with(getActivity()).load(item.getIconUrl());
        if (isOvalImage()) {
            // Only oval icons get SquareInsetsTransformation.
            creator.transform(SquareInsetsTransformation.instance);
        }
        // A width of 0 in resize makes Picasso scale to the box height while keeping the image's
        // aspect ratio.
        creator.placeholder(drawable)
                .error(drawable)
                .resize(0, mImageView.getLayoutParams().height)
                .into(mImageView);

        final String email = extractEmail(item);
        final String phone = extractPhone(item);
        final String website = extractWebsite(item);

        final String linkedinLink = extractLinkedinLink(item);
        final String facebookLink = extractFacebookLink(item);
        final String twitterLink = extractTwitterLink(item);

        // TextUtils.isEmpty treats null and "" alike, so the section shows when at least one of
        // the three links has text.
        final boolean hasSocialLinks =
                !TextUtils.isEmpty(linkedinLink) ||
                        !TextUtils.isEmpty(facebookLink) ||
                        !TextUtils.isEmpty(twitterLink);

        // Listeners are set even on buttons hidden just below; each click passes its captured link
        // through Utils.getValidSocialNetworkLink together with its network.
        mLinkedinView.setOnClickListener(v -> IntentUtils.openBrowser(
                getActivity(), Utils.getValidSocialNetworkLink(SocialNetwork.linkedin, linkedinLink)));
        mFacebookView.setOnClickListener(v -> IntentUtils.openBrowser(
                getActivity(), Utils.getValidSocialNetworkLink(SocialNetwork.facebook, facebookLink)));
        mTwitterView.setOnClickListener(v -> IntentUtils.openBrowser(
                getActivity(), Utils.getValidSocialNetworkLink(SocialNetwork.twitter, twitterLink)));

        mLinkedinView.setVisibility(!TextUtils.isEmpty(linkedinLink) ? View.VISIBLE : View.GONE);
        mFacebookView.setVisibility(!TextUtils.isEmpty(facebookLink) ? View.VISIBLE : View.GONE);
        mTwitterView.setVisibility(!TextUtils.isEmpty(twitterLink) ? View.VISIBLE : View.GONE);
        mSocialLayout.setVisibility(hasSocialLinks ? View.VISIBLE : View.GONE);

        // Text is set even when empty; whether the row shows is decided separately below.
        mEmailView.setText(email);
        mPhoneView.setText(phone);
        mWebsiteView.setText(website);

        setVisibleIfNotEmpty(email, mEmailLayout);
        setVisibleIfNotEmpty(phone, mPhoneLayout);
        setVisibleIfNotEmpty(website, mWebsiteLayout);

        // Each listener captures the values from this bind, and every later bind sets new
        // listeners, so the rows follow the item most recently bound.
        mPhoneLayout.setOnClickListener(v -> IntentUtils.showDialer(v.getContext(), phone));
        mEmailLayout.setOnClickListener(v -> IntentUtils.sendEmail(v.getContext(), email));
        mWebsiteLayout.setOnClickListener(v -> IntentUtils.openBrowser(v.getContext(), website));

        // hide the divider if all infoViews are gone
        boolean allInfoViewsGone = true;
        // The loop must run after the visibility changes above, and it stops at the first view
        // that is not GONE; for example, with only the phone row visible it checks rating, website
        // and email (all GONE), hits phone, sets the flag to false and exits, so the divider is
        // shown.
        for (int i = 0; i < infoViews.size() && allInfoViewsGone; i++) {
            View v = infoViews.get(i);
            // if infoView is visible - just stop iterating any further, we've got our answer
            allInfoViewsGone = v.getVisibility() == View.GONE;
        }
        infoDivider.setVisibility(allInfoViewsGone ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // In RxJava, delay runs on a background scheduler by default, so observeOn moves delivery
        // back to the main thread before the views are touched; the subscription is handed to
        // keepUntilPause.
        keepUntilPause(sponsoredPostExistObservable
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {
                    mPostsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // The item is read at click time; a null item ignores the click, otherwise
                    // SponsoredPostsFragment for the item's id replaces the current content.
                    mPostsLayout.setOnClickListener(v -> {
                        T currentItem = getItem();
                        if (currentItem != null) {
                            getBaseActivity().switchContent(SponsoredPostsFragment.newInstance(currentItem.getId()));
                        }
                    });
                }));
    }

    @Override
    protected int getHeaderLayoutRes() {
        return com.brivivel.android.app.R.layout.layout_guide_details_info;
    }

    @Override
    protected int getActionBarLayoutRes() {
        return com.brivivel.android.app.R.layout.layout_sponsor_posts_bar;
    }
}
