/*
 * Lists RSS entries from the feed URL in the arguments and narrows them by the search text of a
 * parent PagerFragment. A refresh stream that starts with one automatic load switches to a new
 * feed request on each swipe. combineLatest pairs the latest entries with the latest query and
 * filters them, and the result updates the list on the main thread.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.NewsAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.model.rss.RssFeed;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.NewsFeedParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class NewsQueryFragment extends BaseQueryFragment implements AppStageInjectable {

    @Inject
    RpcApi rpcApi;

    @BindView(R.id.empty_text)
    TextView mEmptyTextView;

    private String mUrl;
    private NewsAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PARAM_ARG carries the feed URL for this page.
        mUrl = getArguments().getString(PARAM_ARG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Progress is shown until the first filtered list or error arrives.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        mAdapter = new NewsAdapter(getActivity(), R.drawable.ic_news_placeholder);
        mListView.setAdapter(mAdapter);

        // Each swipe pushes one event. startWith makes the first load run without a swipe, and
        // switchMap drops an older request still in flight when a new refresh arrives. A response
        // with no feed or no entries becomes an empty list.
        final PublishSubject<Void> refreshes = PublishSubject.create();
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshes.onNext(null));
        final Observable<List<RssFeed.RssEntry>> entries = refreshes
                .startWith((Void) null)
                .switchMap(aVoid -> rpcApi.getRssFeed(mUrl)
                        .toObservable()
                        .map(response -> response.feed() == null || response.feed().entries() == null
                                ? Collections.<RssFeed.RssEntry>emptyList()
                                : response.feed().entries()));

        // The leading null lets combineLatest emit before any search text is typed. Without a
        // PagerFragment parent, a single null query means the list is never filtered.
        final Observable<String> queries = getParentFragment() instanceof PagerFragment
                ? ((PagerFragment<?, ?>) getParentFragment()).searchObs.startWith((String) null)
                : Observable.just((String) null);

        // A new query filters the last loaded entries again without reloading; a new load is
        // filtered with the last query.
        keepUntilDestroyView(Observable.combineLatest(entries, queries, this::filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.swap(list);
                    // The empty message also shows when a search matches nothing.
                    mEmptyTextView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }, error -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mProgressLayout.switchState(ProgressLayout.State.ERROR,
                            getString(R.string.no_internet_connection));
                }));
    }

    /**
     * Case-insensitive substring match on title or snippet, and null fields never match; for
     * example, the query Keynote keeps an entry titled Opening keynote. A null or empty query
     * returns the input list itself.
     */
    private List<RssFeed.RssEntry> filter(List<RssFeed.RssEntry> entries, String query) {
        if (TextUtils.isEmpty(query)) {
            return entries;
        }
        final String lowerQuery = query.toLowerCase();
        final List<RssFeed.RssEntry> result = new ArrayList<>();
        for (RssFeed.RssEntry entry : entries) {
            if ((entry.title() != null && entry.title().toLowerCase().contains(lowerQuery))
                    || (entry.contentSnippet() != null && entry.contentSnippet().toLowerCase().contains(lowerQuery))) {
                result.add(entry);
            }
        }
        return result;
    }

    @OnItemClick(R.id.list)
    public void onItemClick(int position) {
        // position indexes the adapter's current filtered list, so it points to the entry the user
        // sees.
        final RssFeed.RssEntry entry = mAdapter.getItem(position);
        contentSwitcher().switchContent(ContentTypes.NEWS_FEED,
                NewsFeedParams.create(getArguments().getString(PARAM_FEATURE_NAME), entry));
    }

    @Override
    public void onQuerySelected(KeenHelper keenHelper, String query) {
        // The query is passed both as the object and as its detail, together with the type and id
        // from the arguments.
        keenHelper.reportObjectDetails(query,
                getArguments().getString(PARAM_TYPE),
                getArguments().getString(PARAM_ID),
                query,
                "feature");
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
