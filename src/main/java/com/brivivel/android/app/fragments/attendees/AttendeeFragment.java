/*
 * Shows the attendee list in a RecyclerView driven by AttendeesPresenter. The presenter calls back
 * through the View methods to fill the list, set the loading and error states, open the sort
 * dialog and route login actions. It is attached in onStart and detached in onStop, so callbacks
 * only reach a started fragment. Scrolling down to the last item requests more data, swipe and
 * retry both refresh, and tapping an attendee opens its detail content.
 */
package com.brivivel.android.app.fragments.attendees;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.List;

import javax.inject.Inject;

public class AttendeeFragment extends BaseAppFragment implements AttendeesPresenter.View, AppStageInjectable {

    @Inject
    FollowBookmarkController bookmarkController;
    @Inject
    AttendeesPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;

    /**
     * Created in onViewCreated, which runs before onStart attaches the presenter, so presenter
     * callbacks always find it set.
     */
    private AttendeeAdapter adapter;
    /**
     * Set by the presenter through setLoadingMore. While true, it stops scroll events from asking
     * for the same next page again.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendee_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AttendeeAdapter(getBaseActivity(), bookmarkController);
        adapter.setOnItemClickListener(attendee ->
                contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(attendee)));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires only on a downward scroll (dy > 0) once the last item is visible. With 20
                // items, the last visible position 19 meets 20 - 1 and requests more; position 18
                // does not.
                if (!loadingMore && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    presenter.onListEndReached();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        // Detached before super.onStop() so no presenter callback touches the view after the
        // fragment has stopped.
        presenter.detachView();
        super.onStop();
    }

    /**
     * No click binding here; the caller is outside this class.
     */
    public void sortButtonClicked() {
        presenter.sortByClicked();
    }

    @Override
    public void showAttendeeList(List<Attendee> attendees, AttendeeSorting sorting,
                                 boolean hideProfileCompany, boolean hideProfilePosition) {
        // The presenter passes hide flags, and the adapter takes show flags, so both are negated.
        adapter.showCompany(!hideProfileCompany);
        adapter.showPosition(!hideProfilePosition);
        adapter.setSorting(sorting);
        adapter.setItems(attendees);
    }

    @Override
    public void setReloading(boolean reloading, boolean hasData) {
        // Without data, reloading shows the full progress state. With data, reloading keeps the
        // content and shows the swipe spinner instead. When not reloading, the content shows and
        // the spinner stops.
        progressLayout.switchState(!hasData && reloading ? ProgressLayout.State.PROGRESS : ProgressLayout.State.CONTENT);
        swipeRefreshLayout.setRefreshing(reloading && hasData);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void showError(boolean isError) {
        errorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSortByDialog(List<AttendeeSorting> sortingVariants, AttendeeSorting selectedSorting) {
        // Titles are built in the same order as sortingVariants, so the dialog's clicked index
        // picks the matching variant.
        final String[] titles = new String[sortingVariants.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = sortingTitle(sortingVariants.get(i));
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sort_by)
                .setSingleChoiceItems(titles, sortingVariants.indexOf(selectedSorting), (dialog, which) -> {
                    // The dialog closes before the presenter is told of the choice.
                    dialog.dismiss();
                    presenter.onAttendeeSortingChanged(sortingVariants.get(which));
                })
                .show();
    }

    private String sortingTitle(AttendeeSorting sorting) {
        switch (sorting) {
            case NAME:
                return getString(R.string.sort_by_first_name);
            case LASTNAME:
                return getString(R.string.sort_by_last_name);
            case COMPANY:
                return getString(R.string.sort_by_company);
            case RATING:
                return getString(R.string.sort_by_rating);
            // Any sorting without a case here falls back to its raw enum name.
            default:
                return sorting.name();
        }
    }

    @Override
    public void handleLoginAction(FlowUtils.LoginAction loginAction) {
        FlowUtils.showCreateProfileFragment(FlowUtils.resolveLoginAction(loginAction), getBaseActivity());
    }

    @OnClick(R.id.retry)
    void onRetry() {
        presenter.refresh();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
