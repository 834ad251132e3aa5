/*
 * Displays notifications grouped by container in a pull-to-refresh list with a sticky section
 * header, and acts as the view for NotificationsListPresenter. The presenter is attached in
 * onStart and detached in onStop, while auto-sync runs only between onResume and onPause. The
 * presenter pushes grouped notifications into onNotificationsReceived, which hands them to the
 * adapter and switches between the list header and the empty text. A pull calls presenter.refresh,
 * and the spinner is stopped by onRefreshed or onNotificationsUpdateError. Tapping an item starts
 * an activity built by NotificationIntentFactory, and clearing a section is passed back to the
 * presenter.
 */
package com.brivivel.android.app.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.NotificationsListAdapter;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.notifications.NotificationContainer;
import com.brivivel.android.app.mvp.notifications.NotificationIntentFactory;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Shows the list of notifications
 */
public class NotificationsFragment extends BaseAppFragment
        implements SwipeRefreshLayout.OnRefreshListener,
                    NotificationsListPresenter.View,
                    ParametrizedFragment<Empty>, AppStageInjectable {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sticky_header_layout)
    StickyHeaderLayout stickyHeaderLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Pixel offset at which the refresh spinner comes to rest, passed as the end value of
     * setProgressViewOffset.
     */
    @BindDimen(R.dimen.margin_extra_large)
    int refreshViewOffset;

    @BindView(R.id.empty_text)
    View emptyView;


    @Inject
    @AppId
    String appId;

    @Inject
    NotificationsListPresenter presenter;

    /**
     * Created once per fragment instance in onCreate, so the same adapter and its items are
     * reattached when the view is recreated.
     */
    private NotificationsListAdapter adapter;
    /**
     * Rebuilt on every onViewCreated because it needs the current Context and the injected appId.
     */
    private NotificationIntentFactory intentFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NotificationsListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intentFactory = new NotificationIntentFactory(getContext(), appId);

        toolbar.setNavigationOnClickListener((v) -> closeFragment());
        toolbar.setTitle(R.string.notifications);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue);
        // The spinner scales in while it moves from 0 to refreshViewOffset pixels.
        swipeRefreshLayout.setProgressViewOffset(true, 0, refreshViewOffset);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header, 0, R.drawable.divider_guide_list));
        recyclerView.setAdapter(adapter);

        // The header stays GONE until the first data arrives; onNotificationsReceived then makes
        // it VISIBLE or INVISIBLE.
        stickyHeaderLayout.setVisibility(View.GONE);
        ViewGroup contentContainer = (ViewGroup) stickyHeaderLayout.findViewById(R.id.sticky_content);
        // The header is inflated with attachToRoot false so the container's layout params are
        // used, and is then added to the container explicitly.
        contentContainer.addView(LayoutInflater.from(getContext())
                .inflate(R.layout.event_notification_header, contentContainer, false));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The sticky header is recomputed from the list position and adapter on every
                // scroll step.
                stickyHeaderLayout.doTheStickyThing(recyclerView, adapter);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detachView in onStop, so the presenter holds this view only while the
        // fragment is started.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-sync starts here and stops in onPause, so it runs only while the fragment is
        // resumed.
        presenter.startAutoSync();
        // The adapter's click payload must be an AbstractStory, otherwise the cast throws
        // ClassCastException.
        adapter.setOnItemClickListener((o) -> openStory((AbstractStory) o));
        adapter.setOnSectionClearListener((c) -> presenter.clearNotifications(c));
    }

    private void openStory(AbstractStory item) {
        startActivity(intentFactory.createStoryIntent(item));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopAutoSync();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // The close icon is tinted with the foreground color and replaces the toolbar's navigation
        // icon.
        Drawable back = Utils.tintedDrawable(getContext(), R.drawable.ic_close, colors.foreground());
        toolbar.setNavigationIcon(back);
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
    }

    @Override
    public void onNotificationsReceived(Map<NotificationContainer, List<Notification>> items, Date lastViewTimestamp) {
        adapter.setItems(items, lastViewTimestamp);

        // An empty map shows the empty text and hides the header as INVISIBLE, which keeps its
        // layout space; a non-empty map does the reverse.
        stickyHeaderLayout.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        // The header is recomputed here because new items can change which section is on top
        // without any scroll.
        stickyHeaderLayout.doTheStickyThing(recyclerView, adapter);
    }

    @Override
    public void onRefreshed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNotificationsUpdateError(Throwable e) {
        // The spinner stops and the header is removed from layout (GONE); the list and the empty
        // text keep their current state.
        swipeRefreshLayout.setRefreshing(false);
        stickyHeaderLayout.setVisibility(View.GONE);
    }
}
