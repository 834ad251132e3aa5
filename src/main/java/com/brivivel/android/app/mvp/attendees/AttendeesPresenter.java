/*
 * Contract between an attendee list screen and its presenter. The presenter takes user actions:
 * reaching the list end, changing the sort, opening the sort choice, refreshing and signing up. It
 * drives the View through list, loading, error, sort-dialog and login-action callbacks.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.List;

public interface AttendeesPresenter extends Presenter<AttendeesPresenter.View> {

    void onListEndReached();

    void onAttendeeSortingChanged(AttendeeSorting attendeeSorting);

    void sortByClicked();

    void refresh();

    void onSignupClicked();

    interface View {

        /**
         * The company and position hide flags arrive with every list update, not through a
         * separate call.
         */
        void showAttendeeList(List<Attendee> attendees, AttendeeSorting sorting,
                              boolean hideProfileCompany, boolean hideProfilePosition);

        /**
         * hasData tells the view whether a list is already shown while reloading.
         */
        void setReloading(boolean reloading, boolean hasData);

        void setLoadingMore(boolean loadingMore);

        void showError(boolean isError);

        void showSortByDialog(List<AttendeeSorting> sortingVariants, AttendeeSorting selectedSorting);

        void handleLoginAction(FlowUtils.LoginAction loginAction);
    }
}
