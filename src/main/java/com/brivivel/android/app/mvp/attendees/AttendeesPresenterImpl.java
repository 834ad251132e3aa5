/*
 * Presenter for the attendee list. It shows attendees from the provider, filtered by the hub's
 * precreated-profile rule, reports loading, load-more and error state, and handles sorting,
 * paging, refresh and sign-up. Hub settings are read once per attachment, fixing the sorting
 * options and display flags for that binding. Subscriptions started by user actions go into an
 * inner composite, which is added to the attachment's composite, so detaching disposes them along
 * with the bound streams.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class AttendeesPresenterImpl extends BasePresenter<AttendeesPresenter.View>
        implements AttendeesPresenter {

    private final AttendeesProvider attendeesProvider;
    private final FlowUtils flowUtils;
    private final FollowBookmarkController bookmarkController;
    private final AppSettingsProvider appSettingsProvider;
    private List<AttendeeSorting> sortingVariants;
    /**
     * Created in bindView. sortByClicked and onSignupClicked add to it, so a view must have been
     * attached first; before that it is still null.
     */
    private CompositeSubscription innerSubscription;

    public AttendeesPresenterImpl(AttendeesProvider attendeesProvider,
                                  FlowUtils flowUtils,
                                  FollowBookmarkController bookmarkController,
                                  AppSettingsProvider appSettingsProvider) {
        this.attendeesProvider = attendeesProvider;
        this.flowUtils = flowUtils;
        this.bookmarkController = bookmarkController;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    protected void bindView(AttendeesPresenter.View view, CompositeSubscription subscription) {
        final HubSettings hubSettings = appSettingsProvider.getHubSettings();
        sortingVariants = createSortingOptions(hubSettings);

        final boolean showPrecreatedProfiles = hubSettings.showPrecreatedProfiles;
        final boolean hideProfileCompany = hubSettings.hideProfileCompany;
        final boolean hideProfilePosition = hubSettings.hideProfilePosition;

        // Nesting the inner composite inside the outer one means detachView also ends any sorting
        // or login lookups still pending.
        innerSubscription = new CompositeSubscription();
        subscription.add(innerSubscription);
        bookmarkController.updateBookmarks();

        subscription.add(attendeesProvider.attendeesStateUpdates()
                .subscribe(attendeesState -> {
                    // The sorting comes from the same state emission as the list, so the list and
                    // its sort order always arrive together.
                    final AttendeeSorting sorting = attendeesState.sorting().toAttendeeSorting();
                    // precreated profiles are listed only when allowed by the hub or marked showable
                    List<Attendee> attendees = Observable.from(attendeesState.attendees())
                            .filter(attendee -> showPrecreatedProfiles || attendee.isPrecreatedShowable())
                            .toList()
                            .toBlocking()
                            .first();
                    // toList emits once even when nothing passes the filter, so first() yields an
                    // empty list rather than an error, and the view then receives an empty list.
                    view.showAttendeeList(attendees, sorting, hideProfileCompany, hideProfilePosition);
                }));
        // Unlike the user-action streams, both bound subscriptions call the view captured at bind
        // time directly rather than through withView.
        subscription.add(attendeesProvider.viewStates()
                .subscribe(attendeesViewState -> {
                    view.setReloading(attendeesViewState.loading(), attendeesViewState.hasData());
                    view.setLoadingMore(attendeesViewState.loadingMore());
                    // The error flag is true whenever the view state carries any error object.
                    view.showError(attendeesViewState.error() != null);
                })
        );
    }

    private Observable<AttendeeSorting> selectedAttendeeFilter() {
        return attendeesProvider.selectedSortingObservable().map(AttendeesConfig.Sorting::toAttendeeSorting);
    }

    @Override
    public void onListEndReached() {
        attendeesProvider.loadMore();
    }

    @Override
    public void onAttendeeSortingChanged(AttendeeSorting attendeeSorting) {
        // The sorting is stored before the reload is requested; the reordered list then arrives
        // through the state stream bound above.
        attendeesProvider.setSorting(attendeeSorting);
        attendeesProvider.reload();
    }

    @Override
    public void sortByClicked() {
        // first() takes the currently selected sorting and completes, so each click opens one
        // dialog instead of reopening it on later sorting changes.
        innerSubscription.add(
                selectedAttendeeFilter()
                        .first()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(selectedSorting -> withView(v -> v.showSortByDialog(sortingVariants, selectedSorting)))
        );
    }

    private List<AttendeeSorting> createSortingOptions(HubSettings hubSettings) {
        // every sorting except the last declared one, without rating
        final List<AttendeeSorting> arrayList = new ArrayList<AttendeeSorting>(Arrays.asList(Arrays.copyOfRange(AttendeeSorting.values(), 0, AttendeeSorting.values().length - 1)));
        // remove drops the element if it is present and does nothing otherwise, so this holds
        // whether or not RATING was the constant already cut off.
        arrayList.remove(AttendeeSorting.RATING);
        // Company sorting is dropped whenever company is hidden on profiles, consistent with the
        // hideProfileCompany flag passed to the list.
        if (hubSettings.hideProfileCompany) {
            arrayList.remove(AttendeeSorting.COMPANY);
        }
        return arrayList;
    }

    @Override
    public void refresh() {
        // The reloaded settings take effect only on the next bindView, since the sorting options
        // and flags are read there.
        attendeesProvider.reload();
        appSettingsProvider.reload();
    }

    @Override
    public void onSignupClicked() {
        // The login action is handled on the main thread and dropped if the view has detached in
        // the meantime.
        innerSubscription.add(
                flowUtils.loginActionRequired()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(loginAction -> {
                            withView(v -> v.handleLoginAction(loginAction));
                        })
        );
    }
}
