/*
 * Shows one tweet, whose id and screen title come from the fragment arguments, and lets a
 * connected user reply to, favorite or retweet it. Once the social network manager reports it is
 * ready, onViewCreated builds a Twitter client from either the user's or the app's access token.
 * It fetches the status through RxUtils.async and combines it with hub settings that control
 * whether profile location and website are shown. The client and shown status are kept in fields
 * that the click handlers read later, and the star and retweet actions re-fetch the status so they
 * toggle from its current state.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.squareup.picasso.Picasso;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

public class TweetDetailsFragment extends BaseAppFragment implements AppStageInjectable{

    /**
     * Argument keys. The tweet id is stored as a string and parsed to a long at each fetch.
     */
    private static final String PARAM_FEATURE_TITLE = "TweetDetailsFragment.PARAM_FEATURE_TITLE";
    private static final String PARAM_TWEET_ID = "TweetDetailsFragment.PARAM_TWEET_ID";

    /**
     * Filled by the members injector; supplies the settings stream that is combined with the tweet
     * in onViewCreated.
     */
    HubSettingsReactiveDataset hubSettingsDataset;

    @BindView(R.id.tweet_text)
    TextView mTweetText;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.retweet)
    ImageView mRetweet;
    @BindView(R.id.star)
    ImageView mStar;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.web_site)
    TextView mWebSite;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.source)
    TextView mSource;

    /**
     * Assigned inside the load pipeline in onViewCreated and read by star and retweet.
     */
    private Twitter mTwitter;
    /**
     * Holds the original tweet when the fetched one is a retweet. Reply reads it and does nothing
     * while it is still null.
     */
    private Status mStatus;
    /**
     * Starts at false and receives true in onSocialNetworkManagerInitialized. As a
     * BehaviorSubject, it replays the latest value to a subscriber that arrives after
     * initialization.
     */
    private BehaviorSubject<Boolean> mIsSMInitializedObservable = BehaviorSubject.create(false);
    /**
     * Copied from the connection check; each action handler shows a toast and returns while it is
     * false.
     */
    private boolean mIsUserConnectedTwitter;

    public static TweetDetailsFragment newInstance(String featureTitle, String tweetId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_FEATURE_TITLE, featureTitle);
        bundle.putString(PARAM_TWEET_ID, tweetId);
        TweetDetailsFragment tweetDetailsFragment = new TweetDetailsFragment();
        tweetDetailsFragment.setArguments(bundle);
        return tweetDetailsFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // combineLatest emits again whenever hub settings update, redrawing with the last fetched
        // tweet and the new flags without refetching. Any failure in the chain, including a
        // wrapped TwitterException, ends the subscription and shows a generic error.
        keepUntilDestroyView(Observable.combineLatest(
            isUserConnectedTwitter().map(connected -> {
                mIsUserConnectedTwitter = connected;
                // a connected user acts with their own token, otherwise the app's token is used
                if (connected) {
                    // The user's stored token and secret become this client's OAuth access token.
                    com.androidsocialnetworks.lib.AccessToken twitter = mSocialNetworkManager.getTwitterSocialNetwork().getAccessToken();
                    return getTwitter(twitter.token, twitter.secret);
                } else {
                    return getTwitter(getString(R.string.twitter_access_token), getString(R.string.twitter_access_secret));
                }
            }).map(mTwitter -> {
                // Stores the client for the click handlers before the status fetch starts.
                this.mTwitter = mTwitter;
                return mTwitter;
            }).flatMap((twitter) -> RxUtils.async(() -> {
                try {
                    return twitter.showStatus(getStatusID());
                } catch (TwitterException e) {
                    throw new RuntimeException(e);
                }
            })), hubSettingsDataset.getUpdates(), Pair::create)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((pair) -> {
                // For a retweet, the original tweet is displayed, so the text, author and action
                // button state all describe the original.
                mStatus = pair.first.isRetweet() ? pair.first.getRetweetedStatus() : pair.first;
                mTweetText.setText(mStatus.getText());
                mTime.setText(TimeUtils.getRelativeTimeSpanString(mStatus.getCreatedAt().getTime(), getActivity()));
                User user = mStatus.getUser();
                // The hub's hide flag is passed along with each profile value so that the setting
                // can hide the field.
                Utils.setValueOrHide(user.getLocation(), mLocation, pair.second.hideProfileLocation);
                Utils.setValueOrHide(user.getURL(), mWebSite, pair.second.hideProfileWebsite);

                Picasso.with(getBaseActivity()).load(user.getBiggerProfileImageURL()).fit().into(mIcon);
                mUsername.setText(user.getName().trim());
                mSource.setText("@" + user.getScreenName());
                // The star and retweet colors are set from the status only for a connected user.
                if (mIsUserConnectedTwitter) {
                    updateActionButtons(mStatus);
                }
            }, e -> Utils.userError(getActivity(), e, getString(R.string.could_not_proceed_at_the_moment_error), "error while fetching tweet details"))
        );
    }

    private void handleTwitterNotConnected() {
        Toast.makeText(getBaseActivity(), R.string.please_connect_twitter, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.reply)
    public void onReplyClick() {
        if (!mIsUserConnectedTwitter) {
            handleTwitterNotConnected();
            return;
        }
        if (mStatus == null) {
            return;
        }
        // Pre-fills the new tweet with the author's handle and a trailing space, for example
        // "@name ".
        String username = "@" + mStatus.getUser().getScreenName() + " ";
        getBaseActivity().switchContent(NewTweetFragment.newInstance(username));
    }

    @OnClick(R.id.star)
    public void onStarClick() {
        if (!mIsUserConnectedTwitter) {
            handleTwitterNotConnected();
            return;
        }
        // The request is kept with keepUntilPause, while the tweet load in onViewCreated uses
        // keepUntilDestroyView.
        keepUntilPause(
            star().observeOn(AndroidSchedulers.mainThread())
                .subscribe((res) -> {
                    // The boolean is the favorite state after the toggle.
                    updateStar(res);
                }, (err) -> Toast.makeText(getBaseActivity(), R.string.error_during_adding_to_favorites, Toast.LENGTH_SHORT).show())
        );
    }

    @OnClick(R.id.retweet)
    public void onRetweetClick() {
        if (!mIsUserConnectedTwitter) {
            handleTwitterNotConnected();
            return;
        }
        keepUntilPause(
            retweet().observeOn(AndroidSchedulers.mainThread())
                .subscribe((res) -> {
                    updateRetweet(res);
                }, (err) -> Toast.makeText(getBaseActivity(), R.string.error_during_retweeting, Toast.LENGTH_SHORT).show())
        );
    }

    private void updateStar(boolean isFavorite) {
        // Favorited and unfavorited states use two different override colors, and the unfavorited
        // color is the same one used for not retweeted.
        Utils.setImageViewOverrideColor(mStar, isFavorite ? 0xFFF59E3D : 0xFFB3B3B3);
    }

    private void updateRetweet(boolean isRetweeted) {
        Utils.setImageViewOverrideColor(mRetweet, isRetweeted ? 0xFF6E9337 : 0xFFB3B3B3);
    }

    private void updateActionButtons(Status status) {
        updateStar(status.isFavorited());
        updateRetweet(status.isRetweetedByMe());
    }

    private long getStatusID() {
        // Throws NumberFormatException if the stored id is missing or is not a decimal long.
        return Long.valueOf(getArguments().getString(PARAM_TWEET_ID));
    }

    private Twitter getTwitter(String token, String secret) {
        // Builds a new client on each call, pairing the consumer key and secret from resources
        // with the given access token.
        Twitter twitter = new TwitterFactory(new ConfigurationBuilder()
                .setOAuthConsumerKey(getString(R.string.twitter_key))
                .setOAuthConsumerSecret(getString(R.string.twitter_secret))
                .build())
                .getInstance();
        twitter.setOAuthAccessToken(new AccessToken(token, secret));
        return twitter;
    }

    @Override
    public void onSocialNetworkManagerInitialized() {
        // Releases the connection check in isUserConnectedTwitter; until this runs, the tweet does
        // not load.
        mIsSMInitializedObservable.onNext(true);
    }

    private Observable<Boolean> isUserConnectedTwitter() {
        // False values are filtered out, so the initial false emits nothing and the connection
        // state is read only after initialization.
        return mIsSMInitializedObservable
                .filter(o -> o)
                .map(o -> mSocialNetworkManager.getTwitterSocialNetwork().isConnected());
    }

    private Observable<Boolean> star() {
        // Re-reads the status so the toggle works from its current state rather than from what is
        // on screen. For example, an already favorited tweet is unfavorited and the call returns
        // false.
        return RxUtils.async(() -> {
            try {
                Status status = mTwitter.showStatus(getStatusID());
                if (status.isFavorited()) {
                    mTwitter.destroyFavorite(getStatusID());
                    return false;
                } else {
                    mTwitter.createFavorite(getStatusID());
                    return true;
                }
            } catch (TwitterException e) {
                throw new RuntimeException(e);
            }
        });
    }

    private Observable<Boolean> retweet() {
        return RxUtils.async(() -> {
            try {
                Status status = mTwitter.showStatus(getStatusID());
                if (status.isRetweetedByMe()) {
                    // Undoing a retweet deletes the user's own retweet, looked up by its id,
                    // rather than the original tweet.
                    mTwitter.destroyStatus(status.getCurrentUserRetweetId());
                    return false;
                } else {
                    mTwitter.retweetStatus(getStatusID());
                    return true;
                }
            } catch (TwitterException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public String getTitle(Context context) {
        // Falls back to the generic tweet title when the arguments or the stored title are null.
        return Utils.nullSafeResult(() -> getArguments().getString(PARAM_FEATURE_TITLE), context.getString(R.string.tweet));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tweet_details;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Delegates to the component, which sets hubSettingsDataset.
        appStageComponent.inject(this);
    }

}
