/*
 * Supplies ViewPager pages from a pool of reusable view holders instead of creating a view for
 * every page. instantiateItem takes a pooled holder or creates one, binds it to the position and
 * adds its view; destroyItem removes the view and returns the holder to the pool. Each holder's
 * view is tagged with the holder, and both isViewFromObject and the detach listener use that tag
 * to find it. Subscriptions a holder registers are cleared whenever its view leaves the window.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;
import androidx.viewpager.widget.PagerAdapter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/*
 * Pager adapter that reuses its view holders through a pool.
 * Subscriptions registered on a holder are dropped when its view is detached from the window.
 */
public abstract class RecyclingPagerAdapter<VH extends RecyclingPagerAdapter.ViewHolder> extends PagerAdapter {

  /**
   * Holds up to 10 idle holders; releasing one into a full pool drops it, and releasing one that
   * is already pooled throws.
   */
  private Pools.Pool<VH> pool = new Pools.SimplePool<>(10);

  public abstract void onBindViewHolder(VH holder, int position);

  public abstract VH onCreateViewHolder(ViewGroup container);

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    VH holder = pool.acquire();
    if (holder == null) {
      holder = onCreateViewHolder(container);
      // The listener is added only when a holder is created, so a reused view never gets it twice.
      holder.itemView.addOnAttachStateChangeListener(unbindingListener);
    }
    onBindViewHolder(holder, position);
    // Index 0 puts the page first among the container's children.
    container.addView(holder.itemView, 0);
    //the tag links the view back to its holder
    holder.itemView.setTag(holder);
    timber.log.Timber.d("instantiate holder: " + holder);
    return holder;
  }

  private final View.OnAttachStateChangeListener unbindingListener = new View.OnAttachStateChangeListener() {
    @Override
    public void onViewAttachedToWindow(View v) {
    }

    // clear unsubscribes everything the holder collected but leaves its composite usable, so the
    // holder can register new subscriptions after reuse.
    @Override
    public void onViewDetachedFromWindow(View v) {
      ((ViewHolder) v.getTag()).clearSubscriptions();
    }
  };

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    VH holder = (VH) object;
    container.removeView(holder.itemView);
    pool.release(holder);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Identity check: the view matches only the holder set as its tag in instantiateItem.
    return view.getTag() == object;
  }

  public static class ViewHolder {
    final View itemView;
    private CompositeSubscription removeOnUnbind = new CompositeSubscription();

    public ViewHolder(View v) {
      itemView = v;
    }

    public void unsubscribeOnUnbind(Subscription subscription) {
      removeOnUnbind.add(subscription);
    }

    void clearSubscriptions() {
      removeOnUnbind.clear();
    }
  }
}
