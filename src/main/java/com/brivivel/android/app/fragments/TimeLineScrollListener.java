/*
 * Watches the timeline list's scrolling to feed the fragment's scroll streams and to page in older
 * items. Every scroll state is forwarded to the given subscriber, and each scroll step recomputes
 * whether the list is at its top and signals the fragment. When the list comes to rest after a
 * downward scroll with its last item visible, one older-items load starts. A second load is held
 * back by an in-flight flag and by a 3 second cooldown after the last successful load.
 */
package com.brivivel.android.app.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.analytics.Logbook;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/* Reports scroll state and loads older timeline items when the end of the list is reached */
class TimeLineScrollListener extends RecyclerView.OnScrollListener {
  final TimeLineFragment fragment;
  final Subscriber subscriber;

  /**
   * Set from the sign of the latest scroll step; a zero step counts as not scrolling down.
   */
  private boolean scrollingDown = false;
  private boolean loadingMore;
  private long lastLoadTime = 0L;

  TimeLineScrollListener(TimeLineFragment fragment, Subscriber subscriber) {
    this.fragment = fragment;
    this.subscriber = subscriber;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    subscriber.onNext(newState);

    // Logged only when a downward scroll settles, not on every idle state.
    if (scrollingDown && newState == RecyclerView.SCROLL_STATE_IDLE) {
      Logbook.logTimelineScrollingFinish(fragment.getBaseActivity());
    }

    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      maybeLoadMore();
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // followUpdates is true only while item 0 is fully visible, that is, while the list sits at
    // its top.
    fragment.followUpdates = fragment.mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    fragment.scrollUpdatesSubject.onNext(null);
    scrollingDown = dy > 0;
  }

  private void maybeLoadMore() {
    // For 20 items the last visible position must be 19 or more.
    boolean allLoaded = fragment.mLayoutManager.findLastVisibleItemPosition() >= fragment.mTimeLineAdapter.getItemCount() - 1;
    // loadingMore blocks a second request while one is in flight.
    if (allLoaded && scrollingDown && !loadingMore && isLoadCooldownElapsed()) {
      String id = fragment.mTimeLineAdapter.getLastId();
      loadingMore = true;
      //show the refresh indicator while older items load
      boolean hackRequired = fragment.mLayoutManager.findLastCompletelyVisibleItemPosition() == fragment.mTimeLineAdapter.getItemCount();
      if (hackRequired) {
        fragment.mSwipeRefreshLayout.setRefreshing(true);
      }
      // doOnTerminate runs on completion or error and comes after observeOn, so the flag is reset
      // on the main thread and a failed load does not block later ones; debounce passes a result
      // on only after 2 quiet seconds.
      fragment.keepUntilDestroyView(fragment.timeLineAgregator.loadOlder(id)
          .debounce(2, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnTerminate(this::onLoadMoreFinished)
          .subscribe(this::onOlderItemsLoaded, TimeLineScrollListener::logLoadMoreError));
    }
  }

  private void onLoadMoreFinished() {
    loadingMore = false;
    fragment.mSwipeRefreshLayout.setRefreshing(false);
  }

  private void onOlderItemsLoaded(List items) {
    // Only a delivered batch restarts the cooldown; an error leaves lastLoadTime as it was.
    this.lastLoadTime = System.currentTimeMillis();
  }

  private static void logLoadMoreError(Throwable t) {
    timber.log.Timber.e(t, "timeline load more failed");
  }

  private boolean isLoadCooldownElapsed() {
    // With lastLoadTime 10000, a call at 12500 fails because 13000 is not below 12500, and one at
    // 13001 passes; the initial 0 lets the first load through.
    return lastLoadTime + 3000 < System.currentTimeMillis();
  }
}
