/*
 * Dispatches attendee actions by their type string to the helper methods inherited from
 * Attendees.AtendeesReducer. A null incoming slice is first replaced by the initial state, so even
 * an unrelated action produces a non-null slice.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.github.andrewoma.dexx.collection.List;
import com.yheriatovych.reductor.Action;

/*package*/ class AtendeesReducerImpl extends Attendees.AtendeesReducer {

    @Override
    public Attendees.State reduce(Attendees.State state, Action action) {

        Attendees.State current;

        if (state == null) {
            current = initialState();
        } else {
            current = state;
        }

        // A switch on a String compares with equals, so action.type must not be null. The payload
        // indices read below must match the argument order used when the action was created; for
        // example, UPDATED carries the list at 0 and the cursor at 1.
        switch (action.type) {
            case Attendees.AttendeeActions.RELOAD: {
                return reload(current);
            }
            case Attendees.AttendeeActions.LOAD_MORE: {
                return loadMore(current);
            }
            case Attendees.AttendeeActions.UPDATED: {
                List<Attendee> attendees = action.getValue(0);
                String cursor = action.getValue(1);
                return loaded(current, attendees, cursor);
            }
            case Attendees.AttendeeActions.FILTERS_LOADED: {
                AttendeeAvailableFilters filters = action.getValue(0);
                return filtersLoaded(current, filters);
            }
            case Attendees.AttendeeActions.SET_SORTING: {
                AttendeesConfig.Sorting sorting = action.getValue(0);
                return setSorting(current, sorting);
            }
            case Attendees.AttendeeActions.SET_SELECTION: {
                Attendees.Selection selection = action.getValue(0);
                return setSelection(current, selection);
            }
            case Attendees.AttendeeActions.RELOAD_ERROR: {
                Throwable error = action.getValue(0);
                return reloadFailed(current, error);
            }
            case Attendees.AttendeeActions.LOAD_MORE_ERROR: {
                Throwable error = action.getValue(0);
                return loadMoreFailed(current, error);
            }
            // RESTORE_FROM_CACHE carries four values in the order list, cursor, sorting, filters,
            // matching Attendees.actions.restore.
            case Attendees.AttendeeActions.RESTORE_FROM_CACHE: {
                List<Attendee> attendees = action.getValue(0);
                String cursor = action.getValue(1);
                AttendeesConfig.Sorting sorting = action.getValue(2);
                AttendeeAvailableFilters attendeeAvailableFilters = action.getValue(3);
                return restoreFromCache(current, attendees, cursor, sorting, attendeeAvailableFilters);
            }
        }

        // An unrecognised type returns the same instance, which lets AppStageStateReducer detect
        // "no change" by reference. When the slice was null, this is the freshly built initial
        // state instead.
        return current;
    }
}
