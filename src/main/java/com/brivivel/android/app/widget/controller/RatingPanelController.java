/*
 * Fills a rating panel view for one target, or hides it. bind reads hub settings to choose between
 * star mode and review-only mode, and it hides the view when the app is not social or neither mode
 * is allowed. A click runs the login flow and then opens a modal rating screen. The user's own
 * RatingBriefcase for the target is watched from the briefcase store; in star mode each change
 * also fetches the aggregate rating from RpcApi, and the two are merged into the bar and text
 * views.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.RatingFragmentBuilder;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RatingPanelController {

    final private RpcApi rpcApi;

    final private FlowUtils mFlowUtils;

    final private BriefcaseHelper mBriefcaseHelper;

    final private AppMetadataHelper mAppMetadataHelper;

    /**
     * Read through getState at each bind, so every bind sees the current hub settings.
     */
    private final Cursor<HubSettings> hubSettingsCursor;

    public RatingPanelController(RpcApi client, BriefcaseHelper briefcaseHelper,
                                 AppMetadataHelper appMetadataHelper, FlowUtils flowUtils,
                                 Cursor<HubSettings> hubSettingsCursor
    ) {
        rpcApi = client;
        mFlowUtils = flowUtils;
        mBriefcaseHelper = briefcaseHelper;
        mAppMetadataHelper = appMetadataHelper;
        this.hubSettingsCursor = hubSettingsCursor;
    }

    public Subscription bind(View view, String targetId, String itemDescription,
                             String targetType, String itemName,
                             BaseAppActivity activity) {
        HubSettings hubSettings = hubSettingsCursor.getState();
        boolean allowToReview = hubSettings.allowReview(targetType, itemName);
        boolean allowToRate = hubSettings.allowStars(targetType, itemName);
        // An average is shown only when stars are allowed.
        boolean showAverageRating = allowToRate && hubSettings.showAverage(targetType, itemName);

        // A hidden panel returns an empty subscription so callers can unsubscribe either way.
        if (!mAppMetadataHelper.isSocial()
                ||
                !(allowToReview || allowToRate)) {
            view.setVisibility(View.GONE);
            return Subscriptions.empty();
        }

        Context context = view.getContext();
        RatingViewHolder holder = new RatingViewHolder(view);
        // Holds the click-started login subscriptions as well as the data subscriptions, so
        // unsubscribing the returned value also cancels pending login flows.
        CompositeSubscription subscription = new CompositeSubscription();
        view.setOnClickListener(v -> {
            // Each click adds another subscription, and they build up until the composite is
            // unsubscribed.
            subscription.add(mFlowUtils.loginActionRequired()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            a -> {
                                // An incomplete login shows profile creation; a complete one opens
                                // the rating screen in a ModalActivity.
                                if (!FlowUtils.loginComplete(a)) {
                                    FlowUtils.showCreateProfileFragment(FlowUtils.resolveLoginAction(a), activity);
                                } else {
                                    activity.startActivity(ModalActivity.intent(activity, new RatingFragmentBuilder(
                                            targetType, itemName, targetId, itemDescription
                                    ).build()));
                                }
                            }, e -> Utils.userError(activity, e, "Error", "login flow error")
                    )
            );
        });
        // Emits the first RatingBriefcase whose target id matches, once per briefcase list. When
        // none match, first signals an error that is turned into null, so null means the user has
        // not rated; each record's target id must be non-null.
        Observable<RatingBriefcase> ratingBriefcaseValueObservable = mBriefcaseHelper.getBriefcaseObservable()
                .flatMap(it -> Observable.from(it)
                        .ofType(RatingBriefcase.class)
                        .first(ratingBriefcase -> ratingBriefcase.attrs().targetId().equals(targetId))
                        .onErrorReturn(e -> null));

        if (allowToRate) {
            holder.mReviewImage.setVisibility(View.GONE);
            subscription.add(ratingBriefcaseValueObservable
                    .switchMap(ratingBriefcase -> rpcApi.rating(targetId)
                            .onErrorReturn(e -> {
                                timber.log.Timber.e(e, "can not fetch rating for %s %s",
                                        itemDescription, targetId);
                                // A failed fetch becomes null so the panel can still render from
                                // the local record.
                                return null;
                            }).map(rating -> Pair.create(ratingBriefcase, rating)).toObservable())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(p -> {
                        Rating rating = p.second;
                        RatingBriefcase ratingBriefcase = p.first;
                        // rating bar
                        if (showAverageRating && rating != null) {
                            holder.mRatingBar.setRating(rating.average());
                        } else if (ratingBriefcase != null) {
                            holder.mRatingBar.setRating(ratingBriefcase.attrs().rate());
                        }
                        holder.mRatingBar.setVisibility(View.VISIBLE);
                        // rating count text
                        if ((rating == null || rating.ratesCount() == 0) && ratingBriefcase == null) {
                            holder.mRatingCountTextView.setText(R.string.no_ratings_be_first);
                            holder.mRatingCountTextView.setVisibility(View.VISIBLE);
                        } else if (rating != null && rating.ratesCount() != 0 && showAverageRating) {
                            holder.mRatingCountTextView
                                    .setText(context.getResources().getQuantityString(R.plurals.d_ratings,
                                            rating.ratesCount(), rating.ratesCount()));
                            holder.mRatingCountTextView.setVisibility(View.VISIBLE);
                        } else {
                            holder.mRatingCountTextView.setVisibility(View.INVISIBLE);
                        }
                        // your rating text
                        if (ratingBriefcase != null) {
                            // The int cast drops any fractional part of the stored rate.
                            int rate = (int) ratingBriefcase.attrs().rate();
                            holder.mYourRatingTextView.setVisibility(View.VISIBLE);
                            holder.mYourRatingTextView.setText(context.getString(R.string.your_rating_d, rate));

                        } else {
                            holder.mYourRatingTextView.setVisibility(View.INVISIBLE);
                            // The text is cleared as well as hidden.
                            holder.mYourRatingTextView.setText("");
                        }
                        // Needed because an earlier bind of the same view may have set it to GONE.
                        view.setVisibility(View.VISIBLE);
                    }));
        } else {
            holder.mRatingBar.setVisibility(View.GONE);
            holder.mReviewImage.setVisibility(View.VISIBLE);
            subscription.add(ratingBriefcaseValueObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rating -> {
                        // In review mode, a local record with a non-empty comment counts as an
                        // existing review.
                        final boolean hasReview = rating != null && !TextUtils.isEmpty(rating.attrs().comment());
                        holder.mYourRatingTextView.setText(hasReview ? context.getString(R.string.edit_your_review) :
                                context.getString(R.string.write_a_review));
                        holder.mYourRatingTextView.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }));
        }

        return subscription;
    }

    /**
     * Binds four child views by id; ButterKnife.bind fails if a required id is missing from the
     * view.
     */
    static class RatingViewHolder {

        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;

        @BindView(R.id.image)
        View mReviewImage;

        @BindView(R.id.votes_text_view)
        TextView mRatingCountTextView;

        @BindView(R.id.your_vote_text_view)
        TextView mYourRatingTextView;

        RatingViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
