/*
 * Shows tweets for a query taken from the fragment arguments, in a paged list that is filtered
 * locally by the parent pager's search text, and offers composing a new tweet. A query starting
 * with "@" loads that user's timeline and any other query runs a Twitter search. onCreate builds
 * the twitter4j client from string resources, and onViewCreated joins the pull-to-refresh,
 * scroll-to-end and search-text signals into one Rx pipeline that feeds the adapter. tweetChunks
 * pages backwards by max id and accumulates the pages, while search makes a single request and
 * clears the loadingMore flag. Posting needs a logged-in profile, except in a single non-social
 * app, and a connected Twitter account, and the user is asked for each in turn.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.androidsocialnetworks.lib.callback.OnLoginCompleteListener;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.TwitterAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterQueryFragment extends BaseQueryFragment
        implements OnLoginCompleteListener, AppStageInjectable {

    FlowUtils flowUtils;

    ProfileReactiveDataset profileDataset;

    @BindView(R.id.empty_text)
    TextView mEmptyTextView;

    AppMetadataHelper appMetadataHelper;

    private Twitter mTwitter;

    /**
     * Used both to fetch the tweets and as the prefix of a new tweet's text.
     */
    private String mQuery;

    Cursor<AppearanceSettings.Colors> colorsCursor;

    /**
     * Set when the list is scrolled to its end and cleared when any search request terminates,
     * refresh requests included. This lets only one load-more signal fire until a request
     * finishes.
     */
    AtomicBoolean loadingMore = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setOAuthConsumerKey(getString(R.string.twitter_key))
                .setOAuthConsumerSecret(getString(R.string.twitter_secret));
        TwitterFactory tf = new TwitterFactory(cb.build());
        mTwitter = tf.getInstance();

        AccessToken accessToken = new AccessToken(getString(R.string.twitter_access_token),
                getString(R.string.twitter_access_secret));
        mTwitter.setOAuthAccessToken(accessToken);
        // The fragment must be created with arguments, because getArguments() would otherwise be
        // null and this line would throw.
        mQuery = getArguments().getString("BaseQueryFragment.PARAM_ARG");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The progress state stays visible until the first list or error reaches the subscriber.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        final TwitterAdapter adapter = new TwitterAdapter(getActivity(), new ArrayList<Status>());
        mListView.setAdapter(adapter);

        // startWith(null) makes the first load run at once, without any swipe, and every refresh
        // also hides the empty-results text.
        final Observable<Void> refreshSignal = RxSwipeRefreshLayout.refreshes(mSwipeRefreshLayout)
                .startWith((Void) null)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(aVoid -> {
                    mEmptyTextView.setVisibility(View.GONE);
                });

        final PublishSubject<Void> loadMoreSignal = PublishSubject.create();

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                final int totalItemCount = mListView.getCount();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Fires only when scrolling stops with the last row visible. For example, with
                    // 50 rows, a last visible position of 49 is at least 49. The compareAndSet
                    // lets only the first such stop emit while a request is pending.
                    if ((mListView.getLastVisiblePosition() >= totalItemCount - 1)
                            && loadingMore.compareAndSet(false, true)) {
                        loadMoreSignal.onNext(null);
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        final TwitterQueryFragment ui = this;

        // combineLatest recomputes the shown list whenever a new accumulated tweet list or a new
        // search text arrives, and it emits nothing until the parent's searchObs has emitted at
        // least once. switchMap drops the previous paging chain and its accumulated list on each
        // refresh, so paging restarts from the newest tweets.
        keepUntilDestroyView(
            Observable.combineLatest(
                refreshSignal.switchMap(aVoid -> ui.tweetChunks(mQuery, loadMoreSignal)),
                ((PagerFragment<?, ?>) getParentFragment()).searchObs
                        .doOnNext(query -> {
                            // A null search text clears the empty message; any other text fills it
                            // as "no results found for" that text.
                            if (query == null) mEmptyTextView.setText("");
                            else mEmptyTextView.setText(ui.getString(R.string.no_results_found_for_s, query));
                        }),
                (list, query) -> list == null || list.isEmpty() ?
                        Observable.just((List<Status>) null) :
                        Observable.from(list)
                                .filter(status -> TextUtils.isEmpty(query) || status.getText().toLowerCase().contains(query.toLowerCase()))
                                .toList()
            )
            .flatMap(UtilityFunctions.identity())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    list -> {
                        ui.mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                        ui.mSwipeRefreshLayout.setRefreshing(false);
                        adapter.swap(list);
                        // A null list means nothing was fetched, so the empty message stays
                        // hidden. It is shown only when filtering left no tweets.
                        if (list == null) mEmptyTextView.setVisibility(View.GONE);
                        else if (list.isEmpty()) mEmptyTextView.setVisibility(View.VISIBLE);
                        else mEmptyTextView.setVisibility(View.GONE);
                    },
                    error -> {
                        // Any fetch error switches to the error state with the no-connection
                        // message.
                        ui.mProgressLayout.switchState(ProgressLayout.State.ERROR,
                                ui.getString(R.string.no_internet_connection));
                        mEmptyTextView.setVisibility(View.GONE);
                    }
            )
        );
    }

    /**
     * Registers this fragment as the Twitter login listener once the social network manager is
     * ready.
     */
    @Override
    public void onSocialNetworkManagerInitialized() {
        //set twitter callback
        mSocialNetworkManager.getTwitterSocialNetwork().setOnLoginCompleteListener(this);
    }

    private Observable<List<Status>> tweetChunks(String query, Observable<Void> loadMoreSignal) {
        // Starts with null, so the first request fetches the newest tweets. zip pairs the n-th max
        // id with the n-th load-more signal, and a new max id is pushed only after a non-empty
        // page. For example, a page with ids 900 to 851 pushes 851, and the next scroll-to-end
        // requests tweets below it.
        final BehaviorSubject<Long> maxIdSubj = BehaviorSubject.create((Long) null);
        final TwitterQueryFragment ui = this;
        // each load-more signal is paired with the next max id to request the following page
        Observable<Observable<List<Status>>> chunksRequests = Observable.zip(
                maxIdSubj,
                loadMoreSignal.startWith((Void) null),
                (maxId, loadMore) -> ui.search(query, maxId)
                        .doOnNext(list -> {
                            if (list != null && !list.isEmpty()) {
                                // The tweet with the smallest id in the page sets the bound for
                                // the next page.
                                Status min = Collections.min(list, Utils.compareBy(Status::getId));
                                maxIdSubj.onNext(min.getId());
                            }
                        })
        );
        // One list per chain collects every page, and concatMap keeps the pages in request order.
        // The same growing instance is emitted after each page, and a refresh calls tweetChunks
        // again, which starts a new list.
        final ArrayList<Status> fullList = new ArrayList<>();
        return chunksRequests
                .concatMap(UtilityFunctions.identity())
                .map(list -> {
                    fullList.addAll(list);
                    return fullList;
                });
    }

    /**
     * Makes one request of up to 50 tweets through RxUtils.async on the io scheduler, and clears
     * loadingMore when the request completes or fails. When maxId is given, maxId - 1 is passed,
     * because Twitter's max id is inclusive. For example, maxId 851 requests ids up to 850, so the
     * oldest tweet already shown is not fetched again.
     */
    public Observable<List<Status>> search(final String query, final Long maxId) {
        return RxUtils.async(() -> {
            List<Status> tweets;
            try {
                if (query.startsWith("@")) {
                    // Strips the leading "@", so "@expo" reads the timeline of the user "expo".
                    String userHandle = query.substring(1);
                    Paging paging = new Paging();
                    paging.setCount(50);
                    if (maxId != null) {
                        paging.setMaxId(maxId-1);
                    }
                    ResponseList<Status> sStatuses = mTwitter.getUserTimeline(userHandle, paging);
                    return sStatuses;
                }
                else {
                    Query q = new Query(query);
                    q.setCount(50);
                    if (maxId != null) {
                        q.setMaxId(maxId-1);
                    }
                    QueryResult result = mTwitter.search(q);
                    tweets = result.getTweets();
                }
            } catch (Exception e) {
                // Checked Twitter exceptions are wrapped so that they reach subscribers as an Rx
                // error.
                throw new RuntimeException(e);
            }
            return tweets;
        }, Schedulers.io())
                .doOnTerminate(() -> loadingMore.set(false));
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter holding Status items. The details screen gets the feature
        // name argument and the tweet id as a string.
        final Status clickedTweet = (Status) parent.getAdapter().getItem(position);
        TweetDetailsFragment detailsFragment = TweetDetailsFragment.newInstance(getArguments().getString("BaseQueryFragment.PARAM_FEATURE_NAME"),
                String.valueOf(clickedTweet.getId()));
        getBaseActivity().switchContent(detailsFragment);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.new_tweet));
        item.setIcon(R.drawable.ic_action_feather);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Tints the menu icons with the current foreground color, so colorsCursor must already be
        // injected when the menu is built.
        MenuTint.colorIcons(getActivity(), menu, colorsCursor.getState().foreground());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the "new tweet" item added in onCreateOptionsMenu.
        if (item.getItemId() == 1) {
            onNewTweenClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onNewTweenClicked() {
        // Single non-social apps count as logged in. Otherwise the user is logged in when the
        // profile update is non-null, and an error or an empty stream counts as not logged in.
        // Each emitted value runs the decision again.
        Observable<Boolean> isLogined = appMetadataHelper.isSingle() && !appMetadataHelper.isSocial() ? Observable.just(true)
                : profileDataset.getUpdates()
                .map(profile -> profile != null)
                .onErrorReturn(error -> false)
                .defaultIfEmpty(false);
        keepUntilDestroyView(
            isLogined.observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLogined_ -> {
                    if (!isLogined_) {
                        login();
                        return;
                    }
                    if (mSocialNetworkManager.getTwitterSocialNetwork().isConnected()) {
                        // Opens the composer prefilled with the query and a space, for example
                        // "#expo ".
                        getBaseActivity().switchContent(NewTweetFragment.newInstance(mQuery + " "));
                        return;
                    }
                    connectTwitter();
                })
            );
    }

    /**
     * Sets this fragment as the login listener first, so that a successful connection from the
     * dialog reaches onLoginSuccess and opens the composer.
     */
    private void connectTwitter() {
        //set twitter callback
        mSocialNetworkManager.getTwitterSocialNetwork().setOnLoginCompleteListener(this);
        AlertDialog dialog = new AlertDialog.Builder(getBaseActivity())
                .setTitle(R.string.connect_twitter)
                .setMessage(R.string.please_connect_twitter_to_post_tweets)
                .setPositiveButton(R.string.connect, (dialog_, which) -> {
                    mSocialNetworkManager.getTwitterSocialNetwork().requestLogin();
                })
                .setNegativeButton(android.R.string.cancel, (dialog1, which) -> dialog1.dismiss())
                .create();

        dialog.show();
    }

    private void login() {
        // Held until the fragment itself is destroyed, not just its view. The callback given to
        // flowUtils.loginedAction repeats the connected-or-dialog choice.
        keepUntilDestroy(
            flowUtils.loginedAction(() -> {
                if (mSocialNetworkManager.getTwitterSocialNetwork().isConnected())
                    getBaseActivity().switchContent(NewTweetFragment.newInstance(mQuery + " "));
                else connectTwitter();
            }, getBaseActivity())
        );
    }

    @Override
    public void onQuerySelected(KeenHelper keenHelper, String query) {
        // The query is passed both as the object's name and as its title, together with the
        // feature type and id from the arguments.
        keenHelper.reportObjectDetails(query,
                getArguments().getString("BaseQueryFragment.PARAM_TYPE"),
                getArguments().getString("BaseQueryFragment.PARAM_ID"),
                query,
                "feature");
    }

    @Override
    public void onError(int i, String s, String s1, Object o) {

    }

    @Override
    public void onLoginSuccess(int requestCode) {
        // Does nothing when getBaseActivity() returns null.
        if (getBaseActivity() != null) getBaseActivity().switchContent(NewTweetFragment.newInstance(mQuery + " "));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // The stage component fills flowUtils, profileDataset, appMetadataHelper and colorsCursor.
        appStageComponent.inject(this);
    }
}
