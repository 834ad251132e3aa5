package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.github.andrewoma.dexx.collection.List;
import com.yheriatovych.reductor.Action;

public final class Attendees$AttendeeActions_AutoImpl implements Attendees.AttendeeActions {
  public Action updated(List<Attendee> attendeeList, String cursor) {
    return Action.a(UPDATED, attendeeList, cursor);
  }

  public Action reload() {
    return Action.a(RELOAD);
  }

  public Action loadMore() {
    return Action.a(LOAD_MORE);
  }

  public Action setSorting(AttendeesConfig.Sorting sorting) {
    return Action.a(SET_SORTING, sorting);
  }

  public Action setSelection(Attendees.Selection selection) {
    return Action.a(SET_SELECTION, selection);
  }

  public Action reloadError(Throwable error) {
    return Action.a(RELOAD_ERROR, error);
  }

  public Action loadMoreError(Throwable throwable) {
    return Action.a(LOAD_MORE_ERROR, throwable);
  }

  public Action restore(List<Attendee> attendees, String cursor,
      AttendeesConfig.Sorting sorting, AttendeeAvailableFilters filters) {
    return Action.a(RESTORE_FROM_CACHE, attendees, cursor, sorting, filters);
  }

  public Action filtersLoaded(AttendeeAvailableFilters filters) {
    return Action.a(FILTERS_LOADED, filters);
  }
}
