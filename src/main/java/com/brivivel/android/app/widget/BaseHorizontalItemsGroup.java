/*
 * Shows a titled, horizontally scrolling RecyclerView with a "see all" label, and leaves the
 * layout, item spacing and snap behavior to subclasses through three abstract hooks. The
 * constructor reads the title from XML and inflates the subclass layout into this view.
 * onFinishInflate then binds the three child views and sets up the list. Callers supply the
 * adapter, the see-all click action and an optional scroll-state listener, which the internal
 * listener forwards to.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.behavior.BaseSnapHelper;
import com.brivivel.android.app.widget.behavior.StartSnapHelper;
import com.brivivel.android.app.widget.decorators.BetweenItemsDecoration;

import rx.functions.Action0;

public abstract class BaseHorizontalItemsGroup extends RelativeLayout {

    @BindView(R.id.title) TextView titleView;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.see_all) TextView seeAllView;

    /**
     * onFinishInflate replaces this with createSnapHelper(); until then stopScroll uses this
     * default.
     */
    private BaseSnapHelper snapHelper = new StartSnapHelper();
    /**
     * Receives only scroll-state changes, through the forwarding listener added in
     * onFinishInflate; null means no listener.
     */
    private RecyclerView.OnScrollListener onScrollListener;

    private String title;


    public BaseHorizontalItemsGroup(Context context) {
        this(context, null);
    }

    public BaseHorizontalItemsGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHorizontalItemsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseHorizontalItemsGroup);
        // Index 0 of the styleable array holds the title, which is null when the XML sets no
        // value.
        title = a.getString(0);
        a.recycle();

        // getLayoutId() runs during construction, before subclass field initializers, so it must
        // return a constant rather than read subclass fields.
        inflate(context, getLayoutId(), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds with this view as both target and source, so the three ids must exist in the
        // layout that the constructor inflated.
        ButterKnife.bind(this, this);

        titleView.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(null);
        recyclerView.setNestedScrollingEnabled(false);
        snapHelper = createSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new BetweenItemsDecoration(getDividerLength()));
        // Forwards only onScrollStateChanged, so onScrolled events never reach the external
        // listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (onScrollListener != null)
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    protected abstract int getLayoutId();

    protected abstract int getDividerLength();

    protected abstract BaseSnapHelper createSnapHelper();

    public void setTitle(String titleText) {
        titleView.setText(titleText);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setShowAllAction(Action0 action) {
        seeAllView.setOnClickListener(v -> action.call());
    }

    public void showAll(boolean show, int speakersCount) {
        seeAllView.setText(getResources().getString(R.string.see_all_d, speakersCount));
        // INVISIBLE rather than GONE keeps the label's space, so the row does not shift when the
        // label toggles.
        seeAllView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void removeOnScrollListener() {
        // Clears every scroll listener, including the forwarding one from onFinishInflate, so a
        // later setOnScrollListener receives no events.
        recyclerView.clearOnScrollListeners();
        onScrollListener = null;
    }

    public void stopScroll() {
        doubleStopRecyclerViewScroll();
        // stopSnap runs after the list has stopped and uses the helper from onFinishInflate, or
        // the default helper before that.
        snapHelper.stopSnap(recyclerView);
    }

    // stopScroll is called twice on purpose
    private void doubleStopRecyclerViewScroll() {
        recyclerView.stopScroll();
        recyclerView.stopScroll();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
