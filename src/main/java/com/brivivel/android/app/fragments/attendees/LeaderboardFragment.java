/*
 * Shows the leaderboard list on behalf of LeaderboardPresenter, which drives it through the View
 * callbacks between onStart and onStop. The adapter is created in onViewCreated and receives the
 * items and footer visibility. Item clicks, pull-to-refresh, retry and the host's info button all
 * lead back to presenter calls. Loading, error and content are shown through ProgressLayout, the
 * swipe spinner and a separate error view.
 */
package com.brivivel.android.app.fragments.attendees;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.LeaderboardAttendeeAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.RatingDialog;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.List;

import javax.inject.Inject;

public class LeaderboardFragment extends BaseAppFragment implements LeaderboardPresenter.View, AppStageInjectable {

    @Inject
    LeaderboardPresenter presenter;
    @Inject
    FollowBookmarkController bookmarkController;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.error_layout)
    View errorLayout;

    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;
    /**
     * Created in onViewCreated. setItems and setExplanationFooterVisible rely on the presenter
     * being attached only in onStart, after the view exists.
     */
    private LeaderboardAttendeeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboard_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new LeaderboardAttendeeAdapter(getBaseActivity(), bookmarkController);
        recyclerView.setAdapter(adapter);
        // 90 dp is converted to pixels for the current screen density before it is passed to the
        // decoration.
        recyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header, 1, R.drawable.divider_attendee_list));
        // Clicks are forwarded unchanged; openAttendeeDetails is reached through the presenter.
        adapter.setOnItemClickListener(item -> presenter.onItemClicked(item));
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.reloadLeaderboard());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void setItems(List<LeaderboardAttendee> items) {
        adapter.swap(items);
    }

    @Override
    public void setLoading(boolean isLoading, boolean hasAttendees) {
        // The full-screen progress state appears only for a load while no attendees are shown.
        // Example: isLoading=true with hasAttendees=false gives PROGRESS. isLoading=true with
        // hasAttendees=true gives CONTENT with the swipe spinner on. isLoading=false gives CONTENT
        // with the spinner off.
        progressLayout.switchState(!hasAttendees & isLoading ? ProgressLayout.State.PROGRESS : ProgressLayout.State.CONTENT);
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void openAttendeeDetails(String uid) {
        contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(uid));
    }

    @Override
    public void showRatingDialog(HubSettings.LeaderboardWeights weights) {
        // A new dialog is built on every call from the weights the presenter supplies.
        RatingDialog dialog = new RatingDialog(getActivity(), weights);
        dialog.show();
    }

    @Override
    public void setExplanationFooterVisible(boolean isVisible) {
        adapter.setShowFooter(isVisible);
    }

    @Override
    public void setError(boolean isError) {
        errorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.retry)
    void onRetry() {
        // Retry goes through the same reload call as pull-to-refresh.
        presenter.reloadLeaderboard();
    }

    /**
     * Called from AttendeesHostFragment's info button, which keeps a reference to this instance.
     */
    public void onInfoClicked() {
        presenter.onHowToGetPointsClicked();
    }
}
